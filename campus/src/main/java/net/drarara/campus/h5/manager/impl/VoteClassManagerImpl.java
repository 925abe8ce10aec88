/*
 * Imports classes from the first sheet of an Excel file. It saves a class row for each new
 * school-code and class-name pair, and a school row for each new customer code. The header and
 * every row with a blank cell are copied into a second workbook, which is written to errorFile
 * only when it holds more than the header. Class and school rows that already exist are left as
 * they are, so their polls survive a re-import.
 */
package net.drarara.campus.h5.manager.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import net.drarara.campus.h5.entity.VoteClass;
import net.drarara.campus.h5.entity.VoteSchool;
import net.drarara.campus.h5.manager.VoteClassManager;
import net.drarara.campus.h5.manager.VoteSchoolManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;
import net.drarara.v3.extend.orm.condition.Conditions;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class VoteClassManagerImpl extends BaseManagerImpl<VoteClass> implements VoteClassManager {

	private VoteSchoolManager voteSchoolManager;

	@Override
	public void inputAllClass(File file, String fileName, File errorFile) throws Exception {
		DataFormatter formatter = new DataFormatter();
		Workbook errors = new HSSFWorkbook();
		Sheet errorSheet = errors.createSheet();
		// The file is opened read-only; WorkbookFactory picks the format from the file's content,
		// not its name.
		Workbook workbook = WorkbookFactory.create(file, null, true);
		try {
			Sheet sheet = workbook.getSheetAt(0);
			for (Row row : sheet) {
				// Only the first three columns are read; a missing cell formats as empty text, so
				// that row fails the blank check.
				String[] cells = new String[3];
				for (int i = 0; i < cells.length; i++) {
					cells[i] = formatter.formatCellValue(row.getCell(i)).trim();
				}
				// 表头及有空单元格的行写入错误文件
				if (row.getRowNum() == sheet.getFirstRowNum() || StringUtils.isBlank(cells[0]) || StringUtils.isBlank(cells[1])
						|| StringUtils.isBlank(cells[2])) {
					// Appending at the current physical row count keeps error rows contiguous,
					// with the header at row 0.
					Row errorRow = errorSheet.createRow(errorSheet.getPhysicalNumberOfRows());
					for (int i = 0; i < cells.length; i++) {
						errorRow.createCell(i).setCellValue(cells[i]);
					}
					continue;
				}
				// A class exists when its customer code and class name both match, so the same
				// class name under another school becomes a new row. Example: an existing S001 一班
				// with poll 4 is kept, and S001 二班 is added.
				if (countByCondition(Conditions.eq("customerCode", cells[0]), Conditions.eq("className", cells[2])) == 0) {
					VoteClass voteClass = new VoteClass();
					voteClass.setCustomerCode(cells[0]);
					voteClass.setCustomerName(cells[1]);
					voteClass.setClassName(cells[2]);
					voteClass.setPoll(0);
					save(voteClass);
				}
				// A school takes its customer name from the first valid row that brings in its
				// code; later rows with another name do not change it.
				if (voteSchoolManager.countByCondition(Conditions.eq("customerCode", cells[0])) == 0) {
					VoteSchool school = new VoteSchool();
					school.setCustomerCode(cells[0]);
					school.setCustomerName(cells[1]);
					voteSchoolManager.save(school);
				}
			}
		} finally {
			// Closing in finally releases the source file even when a save throws; in that case
			// the error workbook is not written.
			workbook.close();
		}
		// The header is always copied, so a count of 1 means there are no bad rows and no file is
		// created.
		if (errorSheet.getPhysicalNumberOfRows() > 1) {
			OutputStream out = new FileOutputStream(errorFile);
			errors.write(out);
			out.close();
		}
		errors.close();
	}

	public void setVoteSchoolManager(VoteSchoolManager voteSchoolManager) {
		this.voteSchoolManager = voteSchoolManager;
	}
}
