/*
 * Drives the menu's driver verification end to end through MenuActivity. A typed document number
 * leads to the driver screen, a typed plate leads to the car screen, and an unregistered plate
 * leads to a popup. Each lookup types into the entry screen, polls with await for the next view to
 * appear, and then returns with onBackPressed to the entry screen before the next lookup.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static com.calnelia.bataxi.passenger.JobSupport.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;
import com.calnelia.bataxi.passenger.MenuActivity;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the menu's "verify driver", a typed document and a typed plate show their data; an unknown plate, the "no data" popup. */
@RunWith(RobolectricTestRunner.class)
public class VerifyDriverJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void typedDataShowsTheDriverAndTheCarAndUnknownDataThePopup() throws Exception {
        MenuActivity menu = job.menuScreen(MenuItemEnum.VERIFY_DRIVER);
        // Opens the manual entry screen. Its fields appear afterwards, so the next step polls for
        // them.
        menu.findViewById(R.id.enter_drivers_data_layout).performClick();

        EditText document = await(() -> menu.findViewById(R.id.enter_drivers_id_et));
        document.setText("25111222");
        // The test waits for the verify button to be enabled after typing before clicking it.
        await(() -> menu.findViewById(R.id.verify_drivers_data).isEnabled());
        menu.findViewById(R.id.verify_drivers_data).performClick();
        assertNotNull("driver data", await(() -> menu.findViewById(R.id.driver_document_number)));
        assertTrue(texts(menu.getWindow().getDecorView()).toString(), texts(menu.getWindow().getDecorView()).contains("Juan Pérez"));

        menu.onBackPressed();
        EditText document2 = await(() -> menu.findViewById(R.id.enter_drivers_id_et));
        // The document field is cleared so the next lookup goes by plate only.
        document2.setText("");
        EditText plate = menu.findViewById(R.id.enter_car_plate_et);
        // The plate is typed in lower case, but the car screen is expected to show it in upper
        // case.
        plate.setText("ab123cd");
        menu.findViewById(R.id.verify_drivers_data).performClick();
        assertNotNull("car data", await(() -> menu.findViewById(R.id.car_drivers_layout)));
        assertTrue(texts(menu.getWindow().getDecorView()).toString(), texts(menu.getWindow().getDecorView()).contains("AB123CD"));

        menu.onBackPressed();
        EditText plate2 = await(() -> menu.findViewById(R.id.enter_car_plate_et));
        plate2.setText("ZZ999ZZ");
        menu.findViewById(R.id.verify_drivers_data).performClick();
        // The unknown plate gets no result screen. The popup is found by its text.
        assertNotNull(texts(menu.getWindow().getDecorView()).toString(), await(() -> dialogWith("Sin datos registrados")));
    }
}
