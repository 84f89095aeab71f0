/*
 * Opens a screen from the about-taxi screen when a click signal arrives, by pushing a new
 * controller onto the owning controller's router. The kind given to the constructor picks the
 * screen. The incoming value must be a Nothing, and it is otherwise unused.
 */
package menu.about_taxi;

import com.bluelinelabs.conductor.RouterTransaction;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.about_taxi.about_taxi_main_view.AboutTaxiController;
import com.calnelia.bataxi.passenger.screens.menu.about_taxi.terms_and_conditions.TermsAndConditionsController;
import com.calnelia.bataxi.passenger.screens.menu.about_taxi.useful_information.UsefulInformationController;

import io.reactivex.functions.Consumer;

import java.util.Objects;

// kind selects the screen to open: 0 terms and conditions, otherwise useful information.
public final class AboutTaxiNavigation implements Consumer {
   public final int kind;
   public final AboutTaxiController aboutTaxiController;

   public AboutTaxiNavigation(AboutTaxiController aboutTaxiController, int i) {
      this.kind = i;
      this.aboutTaxiController = aboutTaxiController;
   }

   @Override
   public final void accept(Object obj) {
      // Any kind other than 0 takes the default branch, so kind 1 or kind 7 both open the
      // useful-information screen.
      switch (this.kind) {
         case 0:
            final AboutTaxiController owner = this.aboutTaxiController;
            // The cast throws ClassCastException if any value other than a Nothing is emitted.
            final Nothing it = (Nothing) obj;
            // A null owner fails here with NullPointerException, before the new controller is
            // built.
            Objects.requireNonNull(owner);
            TermsAndConditionsController controller = new TermsAndConditionsController();
            // pushController adds the screen on top of the back stack, so going back returns to
            // the about-taxi screen.
            owner.getRouter().pushController(RouterTransaction.with(controller));
            return;
         default:
            final AboutTaxiController owner2 = this.aboutTaxiController;
            final Nothing it2 = (Nothing) obj;
            Objects.requireNonNull(owner2);
            UsefulInformationController controller2 = new UsefulInformationController();
            owner2.getRouter().pushController(RouterTransaction.with(controller2));
            return;
      }
   }
}
