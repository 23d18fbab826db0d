/*
 * Checks the app's two messaging services by delivering the intents that Firebase would send.
 * deliver finds the single service that this app's manifest registers for an action, builds it
 * with Robolectric and starts it with the intent. A notification body must then appear in the log,
 * and a refreshed token must reach the server.
 */
package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class ServicesTest extends AppTestBase {

    /** Starts the service that the manifest registers for the action, as Firebase would. */
    private static void deliver(Intent intent) throws Exception {
        // Limiting the intent to this package makes the query see only this app's manifest.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);
        // Exactly one service must answer the action, or the test could not tell which one to
        // start.
        assertEquals(1, services.size());
        Class<? extends Service> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        // create followed by startCommand(0, 1) runs the service's onStartCommand with the intent,
        // and that is where the service acts on it.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    @Test
    public void receivedNotificationBodyIsLogged() throws Exception {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", "Kick-off in 10 minutes"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("notification");
        // Only the last log entry under the "notification" tag is compared, so earlier entries
        // under that tag do not matter.
        assertEquals("Kick-off in 10 minutes", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void refreshedTokenIsSentToTheServer() throws Exception {
        deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT").putExtra("token", "device-token-1"));
        // The token is sent over HTTP off the main thread, so the test waits until the server has
        // stored it.
        waitFor("the token", () -> server.tokens.contains("device-token-1"));
    }
}
