/*
 * Empty implementation of IProfileRepository with no state or behavior.
 */
package com.calnelia.bataxi.passenger.profile_repo;

public class ProfileRepository implements IProfileRepository {
}
