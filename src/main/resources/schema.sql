-- wms 数据库的表结构，可重复执行
create schema if not exists mes1;
create schema if not exists wms1;

create table if not exists mes1.r_mes_item_t (
	item_cd varchar(64),
	item_nm varchar(200)
);

create table if not exists wms1.wms_order (
	order_id varchar(64),
	order_type varchar(32),
	create_date timestamp,
	creator varchar(64),
	p_delive_date timestamp,
	sn_number varchar(64),
	supplier_id varchar(64),
	supplier_name varchar(200)
);

create table if not exists wms1.wms_order_detail (
	order_id varchar(64),
	detail_id varchar(64),
	materia_id varchar(64),
	materia_name varchar(200),
	supplier_id varchar(64),
	supplier_name varchar(200),
	connector_id varchar(64),
	connector_name varchar(200),
	connector_phone varchar(64),
	purchase_number varchar(32),
	delive_number varchar(32),
	unit_id varchar(32),
	unit_name varchar(32),
	p_delive_date timestamp,
	create_date timestamp,
	creater_id varchar(64),
	sn_number varchar(64),
	product_date timestamp
);

create table if not exists wms1.wms_checkin_package (
	order_id varchar(64),
	detail_id varchar(64),
	materia_id varchar(64),
	materia_name varchar(200),
	unit_id varchar(32),
	unit_name varchar(32),
	package_number varchar(32),
	package_capacity varchar(32),
	barcode varchar(64),
	iqc_passed varchar(32),
	create_date timestamp,
	update_date timestamp,
	checkin_status varchar(32),
	sn_number varchar(64),
	detail varchar(500),
	product_date timestamp,
	position_id varchar(64),
	unpack varchar(32),
	rfid varchar(64)
);

create sequence if not exists wms1.db_sequence;
create sequence if not exists wms1.barcode_sequence;
