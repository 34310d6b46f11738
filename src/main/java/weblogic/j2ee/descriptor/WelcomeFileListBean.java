package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that WelcomeFileListBeanImpl holds.
 */
public interface WelcomeFileListBean {

  String[] getWelcomeFiles();

  boolean isWelcomeFilesSet();

  void addWelcomeFile(String welcomeFile);

  void removeWelcomeFile(String welcomeFile);

  void setWelcomeFiles(String[] welcomeFiles);

  String getId();

  boolean isIdSet();

  void setId(String id);
}
