/*
 * Profile repository interface; it declares no methods.
 */
package com.calnelia.bataxi.passenger.profile_repo;

public interface IProfileRepository {

}
