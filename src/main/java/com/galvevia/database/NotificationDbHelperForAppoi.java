/*
 * Maps one row of an OrmLite table whose fields are all strings apart from a database-generated
 * integer key. The six-argument constructor fills the data columns, the getters read them back,
 * and the no-argument constructor lets the ORM build objects when loading rows.
 */
package com.galvevia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class NotificationDbHelperForAppoi implements Serializable {

	private static final long serialVersionUID = -222864131214757024L;
	public final static String ID_FIELD = "id";
	/**
	 * Set by the database on insert; objects made with the six-argument constructor hold 0 here
	 * until then.
	 */
	@DatabaseField(generatedId = true, columnName =ID_FIELD)
    public int id;
	@DatabaseField(columnName = "registration_ids")
	public String registration_ids;
	@DatabaseField(columnName = "DDId")
	public String DDId;
	@DatabaseField(columnName = "MeetingWith")
	public String MeetingWith;
	/**
	 * The Java name differs from the stored column name, so queries must use "Name" rather than
	 * the field name.
	 */
	@DatabaseField(columnName = "Name")
	public String NameForAppo;
	@DatabaseField(columnName = "MainPoint")
	public String MainPoint;
	@DatabaseField(columnName = "Type")
	public String TypesForAPointment;



	public NotificationDbHelperForAppoi() {
		// To be used by ormlite.
	}

	public NotificationDbHelperForAppoi(String registration_ids, String DDId, String MeetingWith, String NameForAppo, String MainPoint, String TypesForAPointment) {
		this.registration_ids = registration_ids;
		this.DDId = DDId;
		this.MeetingWith = MeetingWith;
		this.NameForAppo = NameForAppo;
		this.MainPoint = MainPoint;
		this.TypesForAPointment = TypesForAPointment;
	}

	public int getId() {
		return id;
	}
	public String getregistration_ids(){return registration_ids;}

	public String getDDId() {return DDId;}

	public String getMeetingWith() {
		return MeetingWith;
	}

	public String getNameForAppo() {
		return NameForAppo;
	}

	public String getMainPoint() {
		return MainPoint;
	}

	public String getTypesForAPointment(){return TypesForAPointment;}

	public static String getIdField() {
		return ID_FIELD;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
