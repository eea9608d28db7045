/*
 * Loads the whole CSV into memory once, in the constructor, and answers both queries with
 * MatrixCursor objects built from that list. If the asset cannot be read, the error is printed and
 * both queries return empty cursors.
 */
package com.bralavia.drivinghelper.data.basedata;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市数据库：读取assets/regions.csv（每行：省份编号,省份名称,城市…）。
 * Each cursor has column 0 the id and column 1 the name, and is already on its first row. A city
 * id is its province id followed by its two-digit place in that line (e.g. 4401).
 */
public class RegionDatabase {

	private final List<String[]> lines = new ArrayList<String[]>();

	public RegionDatabase(Context context) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("regions.csv"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are trimmed and blank ones skipped, so trailing newlines add no province;
				// a line needs at least two fields or queryProvinces throws on line[1].
				if (line.trim().length() > 0) {
					lines.add(line.trim().split(","));
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 所有省份
	public Cursor queryProvinces() {
		MatrixCursor cursor = new MatrixCursor(new String[] { "id", "name" });
		for (String[] line : lines) {
			cursor.addRow(new Object[] { line[0], line[1] });
		}
		cursor.moveToFirst();
		return cursor;
	}

	// 某省份的城市
	public Cursor queryCities(String provinceId) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "id", "name" });
		for (String[] line : lines) {
			// The province test sits in the loop condition, so other lines add nothing; e.g. for
			// "44,P,A,B", i=2 gives id "4401" for A and i=3 gives "4402" for B.
			for (int i = 2; line[0].equals(provinceId) && i < line.length; i++) {
				cursor.addRow(new Object[] { line[0] + String.format("%02d", i - 1), line[i] });
			}
		}
		cursor.moveToFirst();
		return cursor;
	}
}
