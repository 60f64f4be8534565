/*
 * Groups integer status codes for the RTL-SDR AIS driver by numeric range, plus one mutable
 * solution text. It does not extend Throwable; it only holds constants and a field. 0 to 29 are
 * driver exit codes and 100 to 102, 200 to 210 and 555 are Java-side codes. Negative values mirror
 * libusb's error codes, and -50 to -55 are open-test codes.
 */
package eu.pribetec.ais_share.RtlAis;

public class RTLSDRAIS_Exception {

    private static final long serialVersionUID = 1L;
    public static final int UNKNOWN = 9999;

    /**
     * 0 is success; the positive codes that follow are failures reported by the native driver.
     */
    public static final int EXIT_OK = 0;
    public static final int EXIT_ALREADY_OPEN = 1;
    public static final int EXIT_INVALID_FD = 2;
    public static final int EXIT_ARGS_UNEXPECTED = 5;       //-args string@!! UNEXPECTED!! #
    public static final int EXIT_ARGS_LFREQ_RFREQ = 6;      //[-args string]****** left right frequency must be both or not at all*******
    public static final int EXIT_ARGS_LR_FREQU_TOO_BIG = 7; //[-args string] left or right frequency too big

    /**
     * error in options args left and right channel must be used together
     */
    public static final int EXIT_ARGS_LCHAN_RCHAN = 8;
    public static final int EXIT_ARGS_BANDWIDTH = 9;        //[-args string] bandwidth out of range
    //open error
    public static final int EXIT_NO_DEVICES = 15;
    public static final int EXIT_FAILED_TO_OPEN_DEVICE = 16;
    public static final int EXIT_OPEN_DEVICE_ERROR = 17;
    public static final int EXIT_RESET_BUFFER_ERROR = 18;

    //device specific errors
    public static final int EXIT_TUNER_GAIN_MODE = 19;
    public static final int EXIT_AUTO_GAIN = 20;
    public static final int EXIT_AIS_DECODER = 21;

    //run_rtl Devise specific

    public static final int EXIT_SET_PPM = 22;
    public static final int EXIT_SET_FREQ = 23;
    public static final int EXIT_SET_RATE = 24;
    public static final int EXIT_DEMOD_THREAD = 25;

    public static final int EXIT_SETBANDWIDTH = 26;
    /**
     * forced exit without unplug
     * normall session end
     */
    public static final int EXIT_FORCED = 27;
    public static final int EXIT_NPOSSI_ALREADY_CLOSE = 28;

    /**
     * abnormall end
     */
    public static final int EXIT_ABNORMAL_EXIT = 29;

    /**
     * The 200-range codes are failures raised on the Java side, not by the native driver.
     */
    public static final int JAVA_DO_ERROR_PERMISSION_DENIED = 200;
    public static final int JAVA_DO_ERROR_PERMISSION_DENIED_LOST = 201;
    public static final int JAVA_DO_ERROR_NO_DEVICE_FOUND = 202;
    public static final int JAVA_DO_ERROR_DEVICE_OPEN = 203;

    public static final int JAVA_DO_OTHER_EXCEPTION = 204;
    public static final int JAVA_DO_SERVICE_DISCONNECTED = 205;
    public static final int JAVA_DO_ARGS_EMPTYWRONG = 206;

    public static final int JAVA_NATIVE_ALREADY_RUNS = 207;
    public static final int JAVA_NATIVE_CANT_RESTART = 208;

    public static final int JAVA_EXCEPTION= 209;
    public static final int JAVA_REGISTER_USB_BROADCAST= 210;

    /**
     * The 100-range codes relate to stopping or handling the native side from Java.
     */
    public static final int JAVA_NATIVE_BR_EXIT_UNKNOWN = 100;
    public static final int JAVA_NATIVE_BR_CANT_CLOSE = 101;
    public static final int JAVA_NATIVE_EXCPETION = 102;

    public static final int JAVA_UDP_SHARE_ERROR = 555;





    /**
     * These match libusb's negative error codes, so they cannot collide with the positive exit
     * codes above.
     */
    public static final int LIBUSB_ERROR_IO = -1;
    /**
     * wrong parm passed
     */
    public static final int LIBUSB_ERROR_INVALID_PARAM = -2;
    public static final int LIBUSB_ERROR_ACCESS = -3;
    public static final int LIBUSB_ERROR_NO_DEVICE = -4;
    public static final int LIBUSB_ERROR_NOT_FOUND = -5;
    /**
     * device already used
     */
    public static final int LIBUSB_ERROR_BUSY = -6;
    public static final int LIBUSB_ERROR_TIMEOUT = -7;
    public static final int LIBUSB_ERROR_OVERFLOW = -8;
    public static final int LIBUSB_ERROR_PIPE = -9;
    public static final int LIBUSB_ERROR_INTERRUPTED = -10;
    public static final int LIBUSB_ERROR_NO_MEM = -11;
    public static final int LIBUSB_ERROR_NOT_SUPPORTED = -12;
    public static final int LIBUSB_ERROR_OTHER = -99;

    /**
     * These test codes lie between -12 and -99, so they do not overlap any libusb value listed
     * here.
     */
    public static final int EXIT_TEST_RTLSDR_OPEN1=-50;
    public static final int EXIT_TEST_RTLSDR_OPEN2=-51;
    public static final int EXIT_TEST_RTLSDR_OPEN3=-52;
    public static final int EXIT_TEST_RTLSDR_OPEN4=-53;
    public static final int EXIT_TEST_RTLSDR_OPEN5=-54;
    public static final int EXIT_TEST_RTLSDR_OPEN6=-55;


    /**
     * The only instance member; it holds the solution text for one instance and starts with a
     * fixed placeholder.
     */
    public String solution = "not initali";
}
