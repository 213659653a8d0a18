package com.bridetra.res;

/** Style resource ids. */
public final class StyleIds {

  /** @see R.style#AlertDialogStyle */
  public static final int AlertDialogStyle = 0x7F090000;

  /** @see R.style#ActionSheetDialogStyle */
  public static final int ActionSheetDialogStyle = 0x7F090001;

  /** @see R.style#ActionSheetDialogAnimation */
  public static final int ActionSheetDialogAnimation = 0x7F090002;

  /** @see R.style#AppBaseTheme */
  public static final int AppBaseTheme = 0x7F090003;

  /** @see R.style#noAnimation */
  public static final int noAnimation = 0x7F090004;

  /** @see R.style#SoundVolumeStyle */
  public static final int SoundVolumeStyle = 0x7F090005;

  /** @see R.style#MyAlertDialogStyle */
  public static final int MyAlertDialogStyle = 0x7F090006;

  /** @see R.style#MyProgressStyle */
  public static final int MyProgressStyle = 0x7F090007;

  /** @see R.style#ShowPicDialogStyle */
  public static final int ShowPicDialogStyle = 0x7F090008;

  /** @see R.style#CustomDialogTheme */
  public static final int CustomDialogTheme = 0x7F090009;

  /** @see R.style#startTheme */
  public static final int startTheme = 0x7F09000A;

  /** @see R.style#AppTheme */
  public static final int AppTheme = 0x7F09000B;

  /** @see R.style#dialogWindowAnim */
  public static final int dialogWindowAnim = 0x7F09000C;

  /** @see R.style#AnimHead */
  public static final int AnimHead = 0x7F09000D;

  /** @see R.style#ImageScale */
  public static final int ImageScale = 0x7F09000E;

  /** @see R.style#channelTheme */
  public static final int channelTheme = 0x7F09000F;

}
