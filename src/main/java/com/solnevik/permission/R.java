package com.solnevik.permission;

public final class R {
    public final static class string {
        /**
         * The application name
         */
        public final static int app_name = 2131623967;
    }
}
