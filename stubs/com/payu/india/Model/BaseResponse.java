// Stand-in for PayU's India SDK models (not served): the common base of its response models.
package com.payu.india.Model;

public class BaseResponse {
}
