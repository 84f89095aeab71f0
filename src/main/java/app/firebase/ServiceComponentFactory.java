/*
 * One ComponentFactory class covers seven Firebase component factories, each chosen by kind. Each
 * shared static instance fixes one kind, and a(container) either calls the matching registrar's
 * factory method or, for kind 2, builds the heartbeat controller directly from dependencies looked
 * up in the container. Only the number matters to a(); the constant names have no effect on which
 * branch runs.
 */
package app.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class ServiceComponentFactory implements ComponentFactory {
    /**
     * Kinds 0 to 5 have explicit cases, while 6 and any other value reach the default
     * remote-config branch.
     */
    public final int kind;

    public ServiceComponentFactory(int i) {
        this.kind = i;
    }

    public static final ServiceComponentFactory abtRegistrar = new ServiceComponentFactory(0);
    public static final ServiceComponentFactory transportRegistrar = new ServiceComponentFactory(1);
    public static final ServiceComponentFactory heartBeatRegistrar = new ServiceComponentFactory(2);
    public static final ServiceComponentFactory installationsRegistrar = new ServiceComponentFactory(3);
    public static final ServiceComponentFactory messagingRegistrar = new ServiceComponentFactory(4);
    public static final ServiceComponentFactory userAgentRegistrar = new ServiceComponentFactory(5);
    public static final ServiceComponentFactory remoteConfigRegistrar = new ServiceComponentFactory(6);

    @Override
    public final Object a(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return TransportRegistrar.a(componentContainer);
            case 2:
                // The heartbeat controller is built from the Context, a value read from
                // FirebaseApp through d(), and the HeartBeatConsumer and UserAgentPublisher
                // lookups obtained through the container's d and b accessors.
                return new DefaultHeartBeatController(componentContainer.a(Context.class), componentContainer.a(FirebaseApp.class).d(), componentContainer.d(HeartBeatConsumer.class), componentContainer.b(UserAgentPublisher.class));
            case 3:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 4:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 5:
                return DefaultUserAgentPublisher.b(componentContainer);
            default:
                return RemoteConfigRegistrar.a(componentContainer);
        }
    }
}
