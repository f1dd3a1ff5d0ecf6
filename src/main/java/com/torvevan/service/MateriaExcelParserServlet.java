/*
 * Handles an Excel upload of inbound materials: it reads the multipart request, opens the sheet as
 * xlsx or xls according to the name's extension, and validates each data row into a PackageVO.
 * Each row is checked for required text and numeric cells, for a quantity at least the pack size,
 * for a material already in the database, and for a material id not repeated in the upload. All
 * rows go to MateriaService.saveMateriaList, which stores only the valid ones, and the same rows
 * then come back as a downloadable xlsx with a result column. Any exception ends in a 500 status
 * and no result file.
 */
package com.torvevan.service;

import com.torvevan.faceda.MateriaService;
import com.torvevan.helper.DataUtil;
import com.torvevan.vo.PackageVO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class MateriaExcelParserServlet extends HttpServlet {

	/**
	 * GET requests go through the same upload handling as POST.
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
		try {
			List<PackageVO> lstPack = new ArrayList<PackageVO>();
			Map materiaMap = new HashMap();
			MateriaService materiaService = new MateriaService();
			boolean wellFormed = true;
			Workbook workbook = null;
			String fileName = null;
			InputStream inputStream = null;
			DiskFileItemFactory diskFactory = new DiskFileItemFactory();
			// threshold 极限、临界值，即硬盘缓存 20K
			diskFactory.setSizeThreshold(20 * 1024);
			ServletFileUpload upload = new ServletFileUpload(diskFactory);
			// 设置允许上传的最大文件大小 20M
			upload.setSizeMax(20 * 1024 * 1024);
			List fileItems = upload.parseRequest(req);
			Iterator iter = fileItems.iterator();
			// Any form field is taken as the file name and any file part as the content. If
			// several of either kind are sent, the last one wins.
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();
				if (item.isFormField()) {
					fileName = item.getString();
				} else {
					inputStream = item.getInputStream();
				}
			}

			// 判断xlsx 还是xls
			String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
			if (fileType.equals("xlsx")) {
				workbook = new XSSFWorkbook(inputStream);
			} else if (fileType.equals("xls")) {
				workbook = new HSSFWorkbook(inputStream);
			}

			// Only the first sheet is read. Row 0 is the header, so the loop starts at 1 and runs
			// up to getLastRowNum inclusive.
			Sheet sheet = workbook.getSheetAt(0);
			int rows = sheet.getLastRowNum();

			// 验证数据的合法性
			for (int i = 1; i <= rows; i++) {
				PackageVO pack = new PackageVO();
				Row row = sheet.getRow(i);
				// Rows absent from the sheet are skipped and do not appear in the result file.
				if (row != null) {
					Cell materiaIdCell = row.getCell(0);
					Cell materiaNameCell = row.getCell(1);
					Cell materiaSpecCell = row.getCell(2);
					Cell materiaNumberCell = row.getCell(3);
					Cell packageNumberCell = row.getCell(4);
					Cell unitCell = row.getCell(5);
					// Text columns reject numeric cells before calling getStringCellValue, which
					// POI refuses on numeric cells. Each failed check overwrites the detail, so
					// only the last failing message is kept.
					if (materiaIdCell != null && materiaIdCell.getCellType() != CellType.NUMERIC
							&& StringUtils.isNotBlank(materiaIdCell.getStringCellValue())) {
						pack.setMateriaId(materiaIdCell.getStringCellValue());
					} else {
						pack.setDetail("物料编码不能为空或者格式不正确，请填写正确的物料编码");
						wellFormed = false;
					}

					if (materiaNameCell != null && materiaNameCell.getCellType() != CellType.NUMERIC
							&& StringUtils.isNotBlank(materiaNameCell.getStringCellValue())) {
						pack.setMateriaName(materiaNameCell.getStringCellValue());
					} else {
						pack.setDetail("物料名称不能为空，请填写正确的物料编码");
						wellFormed = false;
					}

					if (materiaSpecCell != null && materiaSpecCell.getCellType() != CellType.NUMERIC
							&& StringUtils.isNotBlank(materiaSpecCell.getStringCellValue())) {
						pack.setMateriaSpec(materiaSpecCell.getStringCellValue());
					} else {
						pack.setDetail("物料型号不能为空，请填写正确的物料型号");
						wellFormed = false;
					}

					// Numeric columns use Cell.toString, which renders a numeric cell as, for
					// example, "25.0" and so passes isNumber. A text cell holding "25" fails.
					if (materiaNumberCell != null && StringUtils.isNotBlank(materiaNumberCell.toString())
							&& isNumber(materiaNumberCell.toString())) {
						pack.setMateriaNum(materiaNumberCell.toString());
					} else {
						pack.setDetail("来料数量不能为空或者格式不正确，请填写正确的物料数量");
						wellFormed = false;
					}

					// The pack size must also be positive, which keeps zero out of the division
					// and remainder in MateriaService.
					if (packageNumberCell != null && StringUtils.isNotBlank(packageNumberCell.toString())
							&& isNumber(packageNumberCell.toString())
							&& Float.valueOf(packageNumberCell.toString()) > 0) {
						pack.setPackNum(packageNumberCell.toString());
					} else {
						pack.setDetail("最小包装数量不能为空或者格式不正确，请填写正确的最小包装数量");
						wellFormed = false;
					}

					if (unitCell != null && unitCell.getCellType() != CellType.NUMERIC
							&& StringUtils.isNotBlank(unitCell.getStringCellValue())) {
						pack.setUnit(unitCell.getStringCellValue());
					} else {
						pack.setDetail("包装单位不能为空，请填写正确的包装单位");
						wellFormed = false;
					}

					// 如果来料数量小于最小包装数量则不合法
					if (StringUtils.isNotBlank(pack.getMateriaNum())
							&& StringUtils.isNotBlank(pack.getPackNum())) {
						Float materiaNumber = Float.valueOf(pack.getMateriaNum().trim());
						Float packNumber = Float.valueOf(pack.getPackNum().trim());
						if (materiaNumber < packNumber) {
							pack.setDetail("来料数量不能小于最小包装数量");
							wellFormed = false;
						}
					}

					// 如果系统中没有维护此物料，则不合法
					if (StringUtils.isNotBlank(pack.getMateriaId())) {
						if (!materiaService.materiaExist(StringUtils.trim(pack.getMateriaId()))) {
							pack.setDetail("此物料还未维护到系统，请先导入物料BOM");
							wellFormed = false;
						}
					}

					// 同一批次只能录入一个物料代码
					if (materiaMap.containsKey(pack.getMateriaId())) {
						pack.setDetail("同一批次只能录入一个物料编码");
						wellFormed = false;
					}

					// wellFormed is reset to true after each row, so every row is judged only by
					// its own checks.
					if (wellFormed) {
						pack.setValidData(true);
						wellFormed = true;
					}
					materiaMap.put(pack.getMateriaId(), pack.getMateriaId());
					lstPack.add(pack);
					wellFormed = true;
				}
			}

			// 保存所有数据
			materiaService.saveMateriaList(lstPack);

			// reset clears any headers and status set earlier, so the download headers are set
			// after it.
			ServletOutputStream outputStream = resp.getOutputStream();
			resp.reset();
			resp.setHeader("content-disposition",
					"attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
			resp.setContentType("application/x-excel");
			resp.setCharacterEncoding("UTF-8");
			XSSFWorkbook resultWorkbook = new XSSFWorkbook();
			XSSFSheet outsheet = resultWorkbook.createSheet("导出结果");
			// This is the header row of the result sheet. The data rows below follow lstPack in
			// upload order, with the detail message in column 6.
			XSSFRow row = outsheet.createRow(0);
			row.createCell(0).setCellValue("物料代码");
			row.createCell(1).setCellValue("物料名称");
			row.createCell(2).setCellValue("物料型号");
			row.createCell(3).setCellValue("来料数量");
			row.createCell(4).setCellValue("最小包装数量");
			row.createCell(5).setCellValue("单位");
			row.createCell(6).setCellValue("处理结果");
			for (int i = 0; i < lstPack.size(); i++) {
				row = outsheet.createRow(i + 1);
				PackageVO vo = lstPack.get(i);
				row.createCell(0).setCellValue(vo.getMateriaId());
				row.createCell(1).setCellValue(vo.getMateriaName());
				row.createCell(2).setCellValue(vo.getMateriaSpec());
				row.createCell(3).setCellValue(vo.getMateriaNum());
				row.createCell(4).setCellValue(vo.getPackNum());
				row.createCell(5).setCellValue(vo.getUnit());
				row.createCell(6).setCellValue(vo.getDetail());
			}
			resultWorkbook.write(outputStream);
			outputStream.close();
			resp.flushBuffer();

		} catch (Exception e) {
			// The stack trace and message go to standard output, and the client receives only the
			// status code.
			e.printStackTrace();
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			System.out.println("============================================================");
			System.out.println(e.getMessage());
			System.out.println("============================================================");
		}
	}

	/**
	 * Pulls the quoted filename out of a Content-Disposition header. 10 is the length of
	 * filename=" and the name ends at the last quote.
	 */
	private String getFileName(Part part) {
		String header = part.getHeader("Content-Disposition");
		String fileName = header.substring(header.indexOf("filename=\"") + 10, header.lastIndexOf("\""));
		return fileName;
	}

	/**
	 * Accepts only digits, a dot and more digits, so "25.0" matches but "25" and "-1.0" do not.
	 */
	public static boolean isNumber(String str) {
		return str.matches("\\d+\\.\\d+$");
	}

}
