// Stand-in for the Pushe push service's client library, which no registry here serves. The push
// server can't be had, so initialize only lets the app's code run; a push is delivered by starting
// the listener service (see PusheListenerService).
package co.ronash.pushe;

import android.content.Context;

public class Pushe {
    public static void initialize(Context context, boolean showDialog) {
    }
}
