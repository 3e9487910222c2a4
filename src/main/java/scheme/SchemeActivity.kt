/*
 * Passes each incoming intent URI to the Adjust SDK, both at launch and on later intents; only the
 * launch path also calls branchDeeplinkRedirect.
 */
package scheme

import android.os.Bundle
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust

class SchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Adjust.appWillOpenUrl(intent.data, this)
        branchDeeplinkRedirect()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Adjust.appWillOpenUrl(intent.data, this)
    }

}
