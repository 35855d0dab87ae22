package ump

import android.content.SharedPreferences

// Where the consent state is stored.
class ConsentStore(val preferences: SharedPreferences)
