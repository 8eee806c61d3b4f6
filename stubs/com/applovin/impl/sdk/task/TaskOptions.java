// Stand-in for the AppLovin SDK's task options (the SDK is not served): the priorities tasks are queued under.
package com.applovin.impl.sdk.task;

public class TaskOptions {
    public enum Priority {
        MAIN, TIMEOUT, DEFAULT, NORMAL, REGULAR, INCENTIVIZED, NATIVE, LOW
    }
}
