// Stand-in for the Adad ad service's client library, which no registry here serves. Ads are not
// rebuilt: initialize only lets the app's code run.
package ir.adad.client;

import android.content.Context;

public class Adad {
    public static void initialize(Context context) {
    }
}
