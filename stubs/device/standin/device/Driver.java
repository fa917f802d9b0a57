// Stand-in for a phone's screen and touch: the entry point of the start command. It runs
// DriverHost (the Robolectric host that starts the stand-in server, launches the app's launcher
// activity and reads tap/type/back/screen/shot/quit lines on standard input) and exits with its result.
package standin.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Driver {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(DriverHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
