package adam.proteincalculator;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "adam.proteincalculator";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /**
   * @deprecated Replaced by {@link #APPLICATION_ID}.
   */
  @Deprecated
  public static final String PACKAGE_NAME = "adam.proteincalculator";
}
