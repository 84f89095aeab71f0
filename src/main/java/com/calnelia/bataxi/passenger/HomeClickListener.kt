/*
 * Handles home screen clicks according to the action code fixed at construction. Action 1 swaps
 * the activity to the guest form layout, points its back link at a new listener with action 3
 * (which only calls setupLogin), fills the gender spinner from a resource array, and attaches
 * GuestLoginClickListener to the continue button with the form fields.
 */
package com.calnelia.bataxi.passenger

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import ar.gob.buenosaires.bataxi.pasajero.R

// action: 0 logs in with MiBA, 1 shows the guest login form,
// 2 shows the profile loading indicator and sets up login, any other value sets up login.
class HomeClickListener(private val activity: HomeActivity, private val action: Int):
        View.OnClickListener {
    override fun onClick(v: View?) {
        when (action){
            0 -> activity.loginMiba()
            1 ->{
                // setContentView replaces the whole view tree, so every findViewById below must
                // come after it to find the guest form's views.
                activity.setContentView(R.layout.guest_user_login)
                activity.findViewById<TextView>(R.id.goBack).setOnClickListener(
                    HomeClickListener(activity,
                    3))
                val nameEditText: EditText = activity.findViewById(R.id.editName)
                val lastNameEditText: EditText = activity.findViewById(R.id.editLastName)
                val phoneNumberEditText: EditText = activity.findViewById(R.id.editPhoneNumber)
                val emailEditText: EditText = activity.findViewById(R.id.editEmail)
                val spinner: Spinner = activity.findViewById(R.id.spinner_gender)
                ArrayAdapter.createFromResource(
                    activity,
                    R.array.gender,
                    android.R.layout.simple_spinner_item
                ).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Apply the adapter to the spinner
                    spinner.adapter = adapter
                    // GuestLoginClickListener reads the gender from activity.gender, not from this
                    // spinner directly.
                    spinner.onItemSelectedListener = HomeActivity.GenderSpinnerListener(activity)
                }
                activity.findViewById<Button>(R.id.continue_button).setOnClickListener(
                    GuestLoginClickListener(nameEditText, lastNameEditText, phoneNumberEditText, activity, emailEditText))
            }
            2 ->{
                // The non-null assertion throws if onClick gets a null view. The clicked button is
                // hidden and the loading indicator shown before setupLogin starts.
                v!!.visibility = View.GONE
                activity.findViewById<View>(R.id.pbLoadingProfile).visibility = View.VISIBLE
                activity.setupLogin()
            }
            else -> activity.setupLogin()
        }
    }
}
