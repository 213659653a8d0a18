/*
 * Lets the user pick one image from the device's folders and returns its path in "mPhotoPath".
 * scanImages builds a folder list from MediaStore, showFolder fills the grid with one folder's
 * image names, and the right button returns the selected file with result 300. Grid position 0
 * opens PhotoPreviewActivity in camera mode, and the count button previews the selection. When the
 * preview returns 21 with "previewpath", that path is returned with result 500. folderPaths is
 * shared with ImagePickerAdapter, so showFolder changes the directory the adapter builds paths
 * from.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.res.R;
import com.bridetra.bb.data.model.ImageFloder;
import com.bridetra.bb.ui.adapter.FolderAdapter;
import com.bridetra.bb.ui.adapter.ImagePickerAdapter;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.libs.util.DensityUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 按文件夹选择手机中的图片。选中后确定返回 300 (原图路径，由聊天页压缩)；拍照或预览后返回 500
 * (预览页已处理过的路径)。两者都放在 "mPhotoPath" 中。
 */
public class PhotoGridViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for PhotoPreviewActivity. Separately, that page's result code 21 is what marks
	 * a preview worth returning.
	 */
	private static final int REQUEST_PREVIEW = 21;

	private GridView gridview;
	private ListView lv_listview;
	private TextView id_choose_dir;
	private ImagePickerAdapter pickerAdapter;
	private FolderAdapter folderAdapter;
	/** ImagePickerAdapter reads the current folder from index 0 */
	private List<String> folderPaths = new ArrayList<String>();
	private List<ImageFloder> folders = new ArrayList<ImageFloder>();

	/**
	 * Matches on the lower-cased extension, so .JPG and .Png count too; files in other formats are
	 * left out of both counts and grid.
	 */
	private static final FilenameFilter IMAGE_FILTER = new FilenameFilter() {

		@Override
		public boolean accept(File dir, String filename) {
			String name = filename.toLowerCase();
			return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
		}
	};

	@Override
	public void registerListener() {
	}

	@Override
	public void unregisterListener() {
	}

	@Override
	public void onMessageEvent(Object source, int event, Object obj) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_layout);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_right).setOnClickListener(this);
		findViewById(R.id.id_total_count).setOnClickListener(this);
		id_choose_dir = (TextView) findViewById(R.id.id_choose_dir);
		id_choose_dir.setOnClickListener(this);

		gridview = (GridView) findViewById(R.id.gridview);
		// Placeholder so slot 0 exists before the adapter is built; it stays null if no folder
		// with images is found.
		folderPaths.add(null);
		pickerAdapter = new ImagePickerAdapter(folderPaths, this);
		gridview.setAdapter(pickerAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the camera tile. For the other tiles, the checkbox is found by
				// using the grid position as its view id.
				if (position == 0) {
					startPreview(PhotoPreviewActivity.CAMERA_MODE, null);
				} else {
					// 选择框以位置为id
					CheckBox checkBox = (CheckBox) view.findViewById(position);
					checkBox.setChecked(!checkBox.isChecked());
				}
			}
		});

		lv_listview = (ListView) findViewById(R.id.lv_listview);
		folderAdapter = new FolderAdapter(this);
		lv_listview.setAdapter(folderAdapter);
		lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showFolder(folders.get(position));
				lv_listview.setVisibility(View.GONE);
			}
		});

		// The folder list is filled once, here. The first entry, the folder of the most recently
		// modified image, is shown if any folder was found.
		scanImages();
		folderAdapter.setFolders(folders);
		if (!folders.isEmpty()) {
			showFolder(folders.get(0));
		}
	}

	/**
	 * 从媒体库读出全部图片，按所在文件夹归类
	 */
	private void scanImages() {
		// Reads only the DATA column, the file path. Sorting newest first makes each folder's
		// recorded first image its newest one.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		HashMap<String, ImageFloder> found = new HashMap<String, ImageFloder>();
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			File parent = new File(path).getParentFile();
			// A folder is recorded once, at its first and newest image; later images in the same
			// folder are skipped.
			if (parent == null || found.containsKey(parent.getAbsolutePath())) {
				continue;
			}
			// Counts by listing the directory itself. The count therefore includes matching files
			// the media store has not indexed, and the folder is dropped if it cannot be listed or
			// holds no match.
			String[] names = parent.list(IMAGE_FILTER);
			if (names == null || names.length == 0) {
				continue;
			}
			ImageFloder folder = new ImageFloder();
			folder.setDir(parent.getAbsolutePath());
			folder.setFirstImagePath(path);
			folder.setCount(names.length);
			found.put(parent.getAbsolutePath(), folder);
			folders.add(folder);
		}
		cursor.close();
	}

	private void showFolder(ImageFloder folder) {
		folderPaths.set(0, folder.getDir());
		// Lists the directory again instead of reusing the scan, so files added since the scan
		// appear; names are sorted alphabetically, not by date.
		String[] names = new File(folder.getDir()).list(IMAGE_FILTER);
		Arrays.sort(names);
		pickerAdapter.setImages(Arrays.asList(names));
		id_choose_dir.setText(folder.getName() + " (" + folder.getCount() + ")");
	}

	/** 当前选中图片的路径，没有选中时为 null */
	private String getSelectedPath() {
		int position = pickerAdapter.getSelectedPosition();
		// Position 0 is the camera tile and negative values mean nothing is selected, so anything
		// below 1 yields null.
		if (position < 1) {
			return null;
		}
		// The path is the shown folder plus the name the adapter holds at that position.
		return folderPaths.get(0) + "/" + pickerAdapter.getImageName(position);
	}

	private void startPreview(String mode, String path) {
		Intent intent = new Intent(this, PhotoPreviewActivity.class);
		// The mode is passed under the key CAMERA_MODE, next to "path", which is null for the
		// camera.
		intent.putExtra(PhotoPreviewActivity.CAMERA_MODE, mode);
		intent.putExtra("path", path);
		startActivityForResult(intent, REQUEST_PREVIEW);
	}

	private void finishWithPath(int resultCode, String path) {
		Intent intent = new Intent();
		intent.putExtra("mPhotoPath", path);
		setResult(resultCode, intent);
		ActivityStackManager.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		String path;
		switch (v.getId()) {
		case R.id.btn_back:
			finishActivity();
			break;
		case R.id.id_choose_dir:
			// Toggles the folder list; choosing a folder in it hides the list again.
			lv_listview.setVisibility(lv_listview.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_right:
			path = getSelectedPath();
			if (path == null) {
				DensityUtil.showToast(this, "请选择一张图片");
			} else {
				// 300 marks an original, unprocessed file.
				finishWithPath(300, path);
			}
			break;
		case R.id.id_total_count:
			path = getSelectedPath();
			if (path == null) {
				DensityUtil.showToast(this, "请选择一张图片");
			} else {
				startPreview(PhotoPreviewActivity.PHOTO_MODE, path);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a preview that returned 21 with data finishes this page; any other return leaves
		// the grid open for another choice.
		if (requestCode == REQUEST_PREVIEW && resultCode == 21 && data != null) {
			finishWithPath(500, data.getStringExtra("previewpath"));
		}
	}
}
