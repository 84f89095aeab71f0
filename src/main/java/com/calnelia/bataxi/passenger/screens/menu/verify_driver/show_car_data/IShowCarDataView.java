/*
 * Setters through which the car-details presenter fills the screen, one per car field, plus calls
 * to clear and append the driver list.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_car_data;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Driver;

import java.util.List;

public interface IShowCarDataView {

    void setVTVExpirationDate(String vtvExpirationDate);

    void setCarModel(String model);

    void setCarPlate(String plate);

    void setLicense(String license);

    void setOwner(String owner);

   void setAgency(String agency);

   void clearDrivers();

   /**
    * Appends to the list without clearing it first.
    */
   void addDrivers(@NonNull List<Driver> drivers);
}
