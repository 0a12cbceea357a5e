/*
 * Arranges update package folders under rootPath/AutoUpdate for the version code given at
 * construction. setVersionList stores a list and immediately runs checkVersions. That method picks
 * up to two valid entries matching the code, stashes the run folder under the second match's name
 * and moves the first match's folder into run. When needed, it first backs up run into one of
 * bak_0 to bak_9. Paths are built once by initPaths from UpdateDirLayout; with a null root they
 * stay null and the move and backup steps do nothing.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * 管理更新包目录
 */
public class UpdatePathManager
{
	private UpdateInfo lastVersion;
	private UpdateInfo newVersion;
	private String autoRootDir;
	private String bakPath;
	private String runDir;
	private String rootPath;
	private String versionCode;
	private String dexDir;//动态库加载
	private String libDir;//本地库加载
	private String resDir;//资源库加载
	private String gframeDir;//Gframe更新

	/**
	 * Number of backup slots, bak_0 through bak_9, tried before the run folder is deleted instead.
	 */
	private final int MAX_BAK_COUNT = 10;

	/**
	 * 版本信息列表
	 */
	private ArrayList<UpdateInfo> versionList = null;

	public UpdatePathManager(String rPath, String vCode)
	{
		rootPath = rPath;
		versionCode = vCode;
		initPaths();
	}

	// 先递归处理子目录，再删除整个目录
	private boolean deleteRecursive(File fileOrDirectory) {

		// Deletes children first and stops at the first failure, returning false and leaving the
		// rest in place.
		if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
			String[] children = fileOrDirectory.list();

			for (int i = 0; i < children.length; i++) {
				boolean rlt = deleteRecursive(new File(fileOrDirectory,
						children[i]));
				if (!rlt) {
					return false;
				}
			}
		}
		return fileOrDirectory.delete();
	}

	/**
	 * Moves srcPath to dstPath by rename, first clearing any existing destination recursively;
	 * returns false when either path is null, the source is missing, or the rename fails.
	 */
	private boolean movePath(String srcPath, String dstPath)
	{
		boolean bMv = false;

		if (null == srcPath || null == dstPath)
			return bMv;

		File srcFile = new File(srcPath);
		if (srcFile.exists())
		{
			File dstFile = new File(dstPath);
			if (dstFile.exists())
			{
				Log.d(UpdateConstants.tag,"deleteDir:" + dstPath);
				deleteRecursive(dstFile);
			}
			else
			{
				dstFile.mkdirs();
			}

			bMv = srcFile.renameTo(dstFile);

			Log.d(UpdateConstants.tag,"mvPath:" + srcPath + " To " + dstPath
					+ " rlt=" + bMv);
		}

		return bMv;
	}

	private void initPaths()
	{
		if (null == rootPath)
		{
			return;
		}

		autoRootDir=rootPath + File.separator + UpdateDirLayout.getInstance().getRootDirPath();
		runDir=rootPath + File.separator + UpdateDirLayout.getInstance().getRunDirPath();
		libDir=rootPath + File.separator + UpdateDirLayout.getInstance().getLibDirPath();
		dexDir=rootPath + File.separator + UpdateDirLayout.getInstance().getDexDirPath();
		gframeDir=rootPath + File.separator + UpdateDirLayout.getInstance().getGframeDirPath();
		resDir=rootPath + File.separator + UpdateDirLayout.getInstance().getResDirPath();
		bakPath=rootPath+File.separator+UpdateDirLayout.getInstance().getBakPath();
	}

	/**
	 * Moves the run folder into the first free backup slot, e.g. with bak_0 and bak_1 present it
	 * goes to bak_2.
	 */
	private void backupRunDir()
	{
		if (null == runDir || null == bakPath)
		{
			return;
		}

		File f = new File(runDir);
		if (f.exists())
		{
			Log.d(UpdateConstants.tag,"runPathProc start");
			int i = 0 ;
			for (i = 0; i < MAX_BAK_COUNT; i++)
			{
				String bak = bakPath + "_"+i;
				File bakFile = new File(bak);

				if(bakFile.exists())
				{
					continue;
				}

				if(movePath(runDir, bak))
				{
					Log.d(UpdateConstants.tag,"run path bak complete,bak=" + bak);
					break;
				}
			}

			// The loop ends without a break when every slot exists or every move failed; the run
			// folder is then deleted.
			if(i>=MAX_BAK_COUNT)
			{
				boolean delete = deleteRecursive(f);
				Log.d(UpdateConstants.tag,"deleteDir:" + f + " rlt="
						+ delete);
			}
		}
	}
	/**
	 * 整理更新包目录，准备加载，同时备份使用的版本
	 */
	public void checkVersions()
	{
		// When the list or version code is null, lastVersion keeps its value from an earlier call,
		// and that value decides whether run is backed up below.
		if (null != versionList && null != versionCode)
		{
			lastVersion = null;
			newVersion = null;
			/* 获取当前版本，需要备份的版本，新版本 */
			for (int i = versionList.size(); i > 0; i--)
			{
				// Walks from the end of the list; among valid entries with the matching code the
				// first hit becomes lastVersion and the second newVersion, e.g. matches at indices
				// 1, 3 and 4 give lastVersion 4 and newVersion 3.
				UpdateInfo v = versionList.get(i - 1);
				if (null == v || !v.valid)
				{
					continue;
				}

				if (v.versionCode != null && versionCode.equals(v.versionCode))
				{
					if (null == lastVersion)
					{
						lastVersion = v;
						continue;
					}

					if (null == newVersion)
					{
						newVersion = v;
						break;
					}
				}
				else if (v.versionCode != null)
				{
					Log.d(UpdateConstants.tag,"invalid  version code " + v.versionCode);
				}
			}

			if (null != newVersion)
			{
				Log.d(UpdateConstants.tag,"subNewVerName= " + newVersion.versionName);
				/* 新版本目录状态 */
				String newPath = autoRootDir + File.separator + newVersion.versionName;
				File newFile = new File(newPath);
				// Run is stashed only when no folder for newVersion exists yet, so an existing
				// stash is not overwritten here.
				if (!newFile.exists())
				{
					/* 从run目录移出新版本 */
					String src = runDir;
					String dst = autoRootDir + File.separator + newVersion.versionName;

					movePath(src, dst);
				}
			}

			if (null != lastVersion)
			{
				Log.d(UpdateConstants.tag,"mLastVerName= " + lastVersion.versionName);
				/* 当前版本目录状态 */
				String currentPath = autoRootDir + File.separator + lastVersion.versionName;
				if (null != currentPath)
				{
					File cf = new File(currentPath);
					// Backup happens only when the incoming folder exists; if it does not, the
					// move below fails and run stays in place.
					if (cf.exists())
					{
						backupRunDir();
					}
				}
				/* 从当前版本目录移入run目录 */
				String src = autoRootDir + File.separator + lastVersion.versionName;
				String dst = runDir;
				movePath(src, dst);
			}
		}

		/* 取不到上次版本时备份run目录 */
		if (null == lastVersion)
		{
			Log.d(UpdateConstants.tag,"no last Ver");
			backupRunDir();
		}
	}

	/**
	 * Setting the list immediately rearranges folders on disk through checkVersions.
	 */
	public void setVersionList(ArrayList<UpdateInfo> vList)
	{
		versionList = vList;
		checkVersions();
	}
}
