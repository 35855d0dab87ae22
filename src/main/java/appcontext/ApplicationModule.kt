package appcontext

import android.app.Application

// Holds the host app's Application for the providers built from it.
class ApplicationModule(val application: Application)
