// Stand-in for PayU's custom browser (not served by any registry): the page state the browser hands
// to the app's PayUWebViewClient. It holds nothing the app reads.
package com.payu.custombrowser;

public class Bank {
}
