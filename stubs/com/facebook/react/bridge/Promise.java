// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): the answer a module method gives JavaScript later.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
