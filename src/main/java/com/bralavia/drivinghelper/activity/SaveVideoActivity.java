/*
 * Lets the user browse folders under external storage, starting at its root, and create new ones.
 * listFolders fills the shared folders list with visible subdirectories. showRoot resets
 * pathHistory to the root and binds a FileDirAdapter over that list. Separate listener classes,
 * each given this activity, handle closing, going up, returning, creating a folder, confirming and
 * item taps.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.adapter.FileDirAdapter;
import com.bralavia.drivinghelper.data.FileInfo;
import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.hardware.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveVideoActivity extends Activity {
	List<FileInfo> folders;
	List<String> pathHistory;
	ListView videoList;
	FileDirAdapter fileAdapter;
	List<Integer> itemList;
	private ImageView backView;
	private TextView newFileView;
	private Button undoButton;
	private TextView sureView;
	TextView currentFolder;

	/**
	 * Ends with a separator, so child paths can be appended directly; it is the only entry
	 * pathHistory holds after showRoot.
	 */
	private String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	CustomDialog folderDialog;

	// 列出目录下所有非隐藏的子文件夹并排序
	public List<FileInfo> listFolders(String path) {
		// Reuses one list: each call clears and refills folders and returns that same object. A
		// null listFiles result, for a missing or unreadable path, yields an empty list. Example:
		// children .thumbs, DCIM and a.mp4 give only DCIM.
		folders.clear();
		File file = new File(path);
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			FileInfo item = new FileInfo();
			item.name = files[i].getName();
			item.path = files[i].getAbsolutePath();
			if (files[i].isDirectory() && !files[i].getName().startsWith(".")) {
				folders.add(item);
			}
		}
		if (folders.size() > 0){
			Collections.sort(folders, new FileNameComparator());
		}
		return folders;
	}

	/**
	 * The three lists must exist before showRoot, which clears pathHistory and fills folders.
	 */
	public void initViews() {
		backView = (ImageView) findViewById(R.id.fixVideoPathBack);
		newFileView = (TextView) findViewById(R.id.newFile);
		sureView = (TextView) findViewById(R.id.sure);
		undoButton=(Button) findViewById(R.id.undo);
		currentFolder=(TextView)findViewById(R.id.currentfolder);
		videoList = (ListView) findViewById(R.id.videoListView);
		pathHistory = new ArrayList<String>();
		folders = new ArrayList<FileInfo>();
		itemList = new ArrayList<Integer>();
		showRoot();
		backView.setOnClickListener(new SaveVideoCloseListener(this));

		undoButton.setOnClickListener(new SaveVideoUpListener(this));

		currentFolder.setOnClickListener(new SaveVideoBackListener(this));

		newFileView.setOnClickListener(new SaveVideoNewFolderListener(this));
		sureView.setOnClickListener(new SaveVideoConfirmListener(this));
		videoList.setOnItemClickListener(new SaveVideoItemClickListener(this));
		
	}

	public void showRoot() {
		pathHistory.clear();
		pathHistory.add(rootPath);
		fileAdapter = new FileDirAdapter(this, listFolders(rootPath));
		videoList.setAdapter(fileAdapter);
		currentFolder.setText(pathHistory.get(0).toString());
	}

	public void showCreateFolderDialog(final String path) {
		// CreateFolderCallback is given the target path, and the dialog's edit field takes the new
		// folder name.
		folderDialog = new CustomDialog(4, SaveVideoActivity.this, "新建文件夹", "取消", "确定",
				new CreateFolderCallback(this, path), new EmptyDialogCallback(this), null, null);
		folderDialog.getEmailEdit().setHint("文件夹");
		folderDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_path);
		initViews();
	}
}
