package activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities that need no more than AppCompat (the splash screen).
 */
open class BaseActivity : AppCompatActivity()
