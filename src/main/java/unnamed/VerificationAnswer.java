package unnamed;

/**
 * What the user typed for the code the bank asked for.
 */
public abstract class VerificationAnswer {
    abstract String sms();

    abstract String image();

    public static class Sms extends VerificationAnswer {
        public final String code;

        public Sms(String code) {
            this.code = code;
        }

        String sms() {
            return code;
        }

        String image() {
            return null;
        }
    }

    public static class Image extends VerificationAnswer {
        public final String code;

        public Image(String code) {
            this.code = code;
        }

        String sms() {
            return null;
        }

        String image() {
            return code;
        }
    }

    public static class SmsAndImage extends VerificationAnswer {
        public final String smsCode;
        public final String imageCode;

        public SmsAndImage(String smsCode, String imageCode) {
            this.smsCode = smsCode;
            this.imageCode = imageCode;
        }

        String sms() {
            return smsCode;
        }

        String image() {
            return imageCode;
        }
    }
}
