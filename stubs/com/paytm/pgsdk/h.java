// Stand-in for Paytm's payment SDK (not served by any registry), under the shortened names the app
// calls: h is the transaction callback. a: no network; b: cancelled (message, response); c: UI
// error; d: error to proceed; e: page load error (code, message, detail); f: the transaction's
// response (STATUS, ORDERID, TXNAMOUNT, RESPCODE, RESPMSG).
package com.paytm.pgsdk;

import android.os.Bundle;

public interface h {

    void a();

    void b(String message, Bundle response);

    void c(String message);

    void d(String message);

    void e(int code, String message, String detail);

    void f(Bundle response);
}
