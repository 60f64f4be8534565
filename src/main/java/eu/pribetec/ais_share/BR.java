/*
 * Integer ids for data-binding properties, one per bindable name, numbered 0 to 20 with _all at 0.
 * The same numbers key InnerBrLookup in DataBinderMapperImpl, so BR.port (14) converts back to the
 * string "port" through convertBrIdToString; changing a value here without changing that table
 * breaks the round trip.
 */
package eu.pribetec.ais_share;

public class BR {
  public static final int _all = 0;

  public static final int _AllServicesRunning = 1;

  public static final int _CalibrateTaskRunning = 2;

  public static final int _EnableFAB = 3;

  public static final int _IsGPSShareServiceRunning = 4;

  public static final int _IsMyBackgroundThreadRunning = 5;

  public static final int _IsRTLSDRAISDriverRunning = 6;

  public static final int _IsTCPShareServiceRunning = 7;

  public static final int _IsUDPListnerServiceRunning = 8;

  public static final int _IsUDPShareServiceRunning = 9;

  public static final int cntSend = 10;

  public static final int inetAddress = 11;

  public static final int info = 12;

  public static final int isInUse = 13;

  public static final int port = 14;

  public static final int vdmMsg123 = 15;

  public static final int vdmMsg1819 = 16;

  public static final int vdmMsg24 = 17;

  public static final int vdmMsg5 = 18;

  public static final int vdmMsgOther = 19;

  public static final int viewModel = 20;
}
