/*
 * Holds three values and uses them for two unrelated callbacks, depending on which interface
 * invokes it. As a critical section, execute casts them to a DefaultScheduler, a TransportContext
 * and an event, passes the context and event to two of the scheduler's members, and returns null.
 * As a Task continuation, then casts them to a FirebaseRemoteConfig, a fetched config task and the
 * current config task, and decides whether the fetched config must be applied.
 */
package app.dispatch;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Objects;

public final class PersistAndScheduleTask implements SynchronizationGuard.CriticalSection, Continuation {

    public PersistAndScheduleTask(Object scheduler, Object transportContext, Object event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler)this.scheduler;
        TransportContext transportContext = (TransportContext)this.transportContext;
        EventInternal eventInternal = (EventInternal)this.event;
        defaultScheduler.d.a0(transportContext, eventInternal);
        defaultScheduler.a.a(transportContext, 1);
        return null;
    }

    @Override
    public final Object then(Task task) {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig)this.scheduler;
        Task newConfigTask = (Task)this.transportContext;
        Task currentConfigTask = (Task)this.event;
        Objects.requireNonNull(firebaseRemoteConfig);
        // The fetched task must satisfy p() and yield a non-null value from l(); otherwise the
        // continuation completes with false.
        if (newConfigTask.p() && newConfigTask.l() != null) {
            ConfigContainer configContainer = (ConfigContainer)newConfigTask.l();
            if (currentConfigTask.p()) {
                ConfigContainer currentContainer = (ConfigContainer)currentConfigTask.l();
                // A missing current container counts as a change. Otherwise the containers' c
                // fields are compared with equals, and equal ones finish with false without
                // applying anything.
                boolean changed = currentContainer == null || !configContainer.c.equals(currentContainer.c);
                if (!changed) {
                    return Tasks.forResult(false);
                }
            }
            // A changed config is handed to the remote config's d member, and the resulting task
            // is chained with a continuation built from the same FirebaseRemoteConfig.
            return firebaseRemoteConfig.d.c(configContainer).i(firebaseRemoteConfig.b, new com.google.firebase.remoteconfig.a_2(firebaseRemoteConfig));
        }
        return Tasks.forResult(false);
    }

    public final Object scheduler;
    public final Object event;
    public final Object transportContext;
}
