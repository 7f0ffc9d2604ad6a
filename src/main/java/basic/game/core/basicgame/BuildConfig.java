package basic.game.core.basicgame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "basic.game.core.softroadfighter";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "Ene11.fixbug";
  public static final int VERSION_CODE = 29;
}
