package ump

import android.app.Activity

// The activity the consent form is shown from.
class HostActivity : Activity()
