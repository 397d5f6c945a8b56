package com.wg.anionmarthome;

public final class Manifest {
    public static final class permission {
        /**
         * Permission required to receive Jpush.The system notification bar message.
         */
        public static final String JPUSH_MESSAGE = "com.wg.anionmarthome.permission.JPUSH_MESSAGE";
    }
}
