/*
 * Describes the relative folder layout of update packages: AutoUpdate/run holds the package in use
 * with dex, lib, res and gframe subfolders, and AutoUpdate/bak names the backup. Getters return
 * relative strings that callers prefix with an absolute root. Most end with a separator, e.g.
 * getDexDirPath gives AutoUpdate/run/dex/ on Linux, but getBakPath does not, so suffixes such as
 * _0 can be appended.
 */
package unnamed;

import java.io.File;

public class UpdateDirLayout
{
	protected String defaultRootName = "AutoUpdate";//默认根目录
	protected String runDirName = "run";//正在使用的包目录
	protected String bakDirName = "bak";//备份使用的包目录
	protected String libDirName = "lib";//本地库
	protected String dexDirName = "dex";//动态库
	protected String resDirName =  "res";//资源库
	protected String gframeDirName = "gframe";//Gframe更新目录

	protected String rootDirName = defaultRootName;
	/**
	 * runPath and bakPath are computed once from rootDirName when the object is built, so later
	 * changes to rootDirName do not reach them.
	 */
	protected String runPath = rootDirName + File.separator + runDirName;
	protected String bakPath = rootDirName + File.separator + bakDirName;

	private static class InstanceHolder {
		private final static UpdateDirLayout instance = new UpdateDirLayout();
	}

	public static UpdateDirLayout getInstance(){
		return InstanceHolder.instance;
	}

	// 以下是只读方法
	public String getRunDirPath()
	{
		return runPath + File.separator;
	}

	public String getBakPath() {
		return bakPath;
	}

	public String getRootDirPath() {
		return rootDirName + File.separator;
	}

	public String getDexDirPath()
	{
		return runPath + File.separator + dexDirName + File.separator;
	}

	public String getLibDirPath()
	{
		return runPath + File.separator + libDirName + File.separator;
	}

	public String getResDirPath()
	{
		return runPath + File.separator + resDirName + File.separator;
	}

	public String getGframeDirPath()
	{
		return runPath + File.separator + gframeDirName + File.separator;
	}

}
