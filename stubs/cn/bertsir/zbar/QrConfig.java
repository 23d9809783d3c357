package cn.bertsir.zbar;

import java.io.Serializable;

/**
 * Stand-in for the zbar QR scanner library's configuration (not served). The app's
 * ScanCameraBaseActivity reads the camera with its own settings, so the Builder's settings (title,
 * colours, code types, sounds...) change nothing here; a() gives the config that the caller puts
 * in its Intent and hands to QrManager.
 */
public class QrConfig implements Serializable {

    public static class Builder {

        public Builder f(String value) {
            return this;
        }

        public Builder w(boolean value) {
            return this;
        }

        public Builder x(boolean value) {
            return this;
        }

        public Builder y(boolean value) {
            return this;
        }

        public Builder v(boolean value) {
            return this;
        }

        public Builder d(int value) {
            return this;
        }

        public Builder k(int value) {
            return this;
        }

        public Builder l(int value) {
            return this;
        }

        public Builder s(int value) {
            return this;
        }

        public Builder t(int value) {
            return this;
        }

        public Builder e(int[] value) {
            return this;
        }

        public Builder q(boolean value) {
            return this;
        }

        public Builder o(boolean value) {
            return this;
        }

        public Builder g(int value) {
            return this;
        }

        public Builder j(boolean value) {
            return this;
        }

        public Builder C(String value) {
            return this;
        }

        public Builder B(int value) {
            return this;
        }

        public Builder D(int value) {
            return this;
        }

        public Builder A(boolean value) {
            return this;
        }

        public Builder c(boolean value) {
            return this;
        }

        public Builder i(boolean value) {
            return this;
        }

        public Builder u(int value) {
            return this;
        }

        public Builder h(boolean value) {
            return this;
        }

        public Builder p(String value) {
            return this;
        }

        public Builder m(boolean value) {
            return this;
        }

        public Builder n(int value) {
            return this;
        }

        public Builder r(int value) {
            return this;
        }

        public Builder b(boolean value) {
            return this;
        }

        public Builder z(boolean value) {
            return this;
        }

        public QrConfig a() {
            return new QrConfig();
        }
    }
}
