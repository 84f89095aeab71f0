/*
 * Contract for the screen that displays one driver: name, document number, id, picture, and a list
 * of cars that can be cleared and filled again.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_driver_data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelia.bataxi.domain.entities.Car;

import java.util.List;

public interface IShowDriverDataView {

    void setDriverName(@NonNull String firstName, @NonNull String lastName);

    void setDriverDocumentNumber(@Nullable String number);

    void setDriversId(@Nullable String driverId);

    void setDriverPicture(@Nullable String url);

    void setCars(@NonNull List<Car> cars);

    void clearCars();
}
