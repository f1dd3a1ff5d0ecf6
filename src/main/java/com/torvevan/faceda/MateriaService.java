/*
 * Turns uploaded rows into an inbound order: saveMateriaList writes one order header, then for
 * each valid PackageVO it looks up the material record and writes one order-detail row plus one
 * package row per physical package. The header's order id and sequence number are passed to every
 * detail and package written in the same call, which ties them to one batch. Supplier, unit and
 * check-in status are fixed values, and every date is stored as an epoch-millisecond string.
 * materiaExist lets callers confirm a material exists before saving, because saveMateria reads the
 * id and name from the looked-up record.
 */
package com.torvevan.faceda;

import com.torvevan.dao.MateriaDao;
import com.torvevan.dao.MateriaPackageDao;
import com.torvevan.dao.OrderDao;
import com.torvevan.dao.OrderDetailDao;
import com.torvevan.dao.dto.MateriaDTO;
import com.torvevan.dao.dto.MateriaPackageDTO;
import com.torvevan.dao.dto.OrderDTO;
import com.torvevan.dao.dto.OrderDetailDTO;
import com.torvevan.helper.DataUtil;
import com.torvevan.vo.PackageVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MateriaService {
	private MateriaDao materiaDao = new MateriaDao();
	private OrderDao orderDao = new OrderDao();
	private OrderDetailDao orderDetailDao = new OrderDetailDao();
	private MateriaPackageDao packageDao = new MateriaPackageDao();

	/**
	 * 存储物料包装信息
	 * 
	 * @throws Exception
	 */
	public void saveMateriaList(List<PackageVO> lstPack) throws Exception {
		OrderDTO orderDto = new OrderDTO();
		orderDto.setOrderId(DataUtil.getOrderId());
		orderDto.setOrderType("cc");
		orderDto.setCreateDate(String.valueOf(System.currentTimeMillis()));
		orderDto.setCreator("admin");
		orderDto.setpDeliveDate(String.valueOf(System.currentTimeMillis()));
		// The sequence number drawn here becomes the sn of every detail and package record in this
		// batch.
		orderDto.setSnNumber(orderDao.getDbSequence());
		orderDto.setSupplierId("SP0002");
		orderDto.setSupplierName("示例供应商");

		// 保存入库单头
		orderDao.save(orderDto);

		// 保存入库单明细
		for (PackageVO vo : lstPack) {
			// Only rows the servlet flagged valid are stored, and their detail text is replaced
			// with the success message. Invalid rows keep their error message for the result
			// sheet.
			if (vo.isValidData()) {
				saveMateria(orderDto.getOrderId(), orderDto.getSnNumber(), vo.getMateriaId(),
						vo.getMateriaNum(), vo.getPackNum());
				vo.setDetail("导入成功");
			}
		}
	}

	private void saveMateria(String orderId, String sn, String materiaId, String materiaNum, String packNum)
			throws Exception {
		// The saved id and name come from the database record, not from the uploaded row, so the
		// spreadsheet's name column is not persisted.
		MateriaDTO materiaDto = materiaDao.queryByMateriaId(StringUtils.trim(materiaId));
		// 保存入库明细
		saveOrderDetailDTO(orderId, sn, materiaDto.getMateriaId(), materiaDto.getMateriaName(), materiaNum,
				packNum);

		// 保存包装数据
		saveMateriaPackageDTO(orderId, sn, materiaDto.getMateriaId(), materiaDto.getMateriaName(), materiaNum,
				packNum);
	}

	/**
	 * 保存入库单详情
	 * 
	 * @throws Exception
	 */
	private OrderDetailDTO saveOrderDetailDTO(String orderId, String sn, String materiaId, String materiaName,
			String materiaNum, String packNum) throws Exception {
		OrderDetailDTO detailDto = new OrderDetailDTO();
		detailDto.setOrderId(orderId);
		// Each detail row draws its own sequence value, while the sn is shared with the header.
		detailDto.setDetailId(orderDetailDao.getDbSequence());
		detailDto.setMateriaId(materiaId);
		detailDto.setMateriaName(materiaName);
		detailDto.setSupplierId("SP0002");
		detailDto.setSupplierName("示例供应商");
		detailDto.setPurchaseNum(StringUtils.trim(materiaNum));
		detailDto.setDeliveNum(StringUtils.trim(materiaNum));
		detailDto.setUnitId("49157");
		detailDto.setUnitName("PCS");
		detailDto.setDeliveDate(String.valueOf(System.currentTimeMillis()));
		detailDto.setCreateDate(String.valueOf(System.currentTimeMillis()));
		detailDto.setSnNumber(sn);
		detailDto.setProductDate(String.valueOf(System.currentTimeMillis()));
		orderDetailDao.save(detailDto);
		return detailDto;
	}

	private void saveMateriaPackageDTO(String orderId, String sn, String materiaId, String materiaName,
			String materiaNum, String packNum) throws Exception {
		List<MateriaPackageDTO> lstPack = new ArrayList<MateriaPackageDTO>();
		// Both amounts arrive as strings such as "25.0", which Float.valueOf parses including the
		// decimal part.
		Float materiaNumber = Float.valueOf(materiaNum);
		Float packNumber = Float.valueOf(packNum);
		Float packages = 0f;
		// Example: 25 units in packs of 10 leaves a remainder of 5, so the else branch gives
		// floor(2.5)+1 = 3 packages. 20 units in packs of 10 gives exactly 2.
		if (materiaNumber % packNumber == 0) {
			packages = materiaNumber / packNumber;
		} else {
			// 不足一包的余量单独占一包
			packages = (float) Math.floor(materiaNumber / packNumber) + 1;
		}
		// The int counter is compared against the float count, so one DTO is built per package.
		for (int i = 0; i < packages; i++) {
			MateriaPackageDTO pack = new MateriaPackageDTO();
			pack.setOrderId(orderId);
			pack.setMateriaId(materiaId);
			pack.setMateriaName(materiaName);
			pack.setUnitId("49157");
			pack.setUnitName("PCS");
			// Every package of a material stores the total package count, for example "3.0", not
			// its own position.
			pack.setPackageNumber(String.valueOf(packages));
			pack.setPackageCapacity(packNum);
			// A separate barcode is fetched for each package.
			pack.setBarcode(packageDao.getBarcode());
			pack.setCreateDate(String.valueOf(System.currentTimeMillis()));
			pack.setUpdateDate(String.valueOf(System.currentTimeMillis()));
			pack.setProductDate(String.valueOf(System.currentTimeMillis()));
			pack.setCheckinStatus("ENT01.01");
			pack.setSnNumber(sn);
			lstPack.add(pack);
		}
		// All packages of one material are written in a single batch call.
		packageDao.batchSave(lstPack.toArray(new MateriaPackageDTO[lstPack.size()]));
	}

	public boolean materiaExist(String materiaId) throws Exception {
		return materiaDao.queryByMateriaId(materiaId) != null;
	}

}
