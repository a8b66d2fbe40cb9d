/*
 * Maps one fee record to an OrmLite table row with a database-generated integer key and ten string
 * columns. The ten-argument constructor copies its arguments into the columns in declared order,
 * the getters return them unchanged, and the empty constructor is what the ORM calls when reading
 * rows back.
 */
package com.galvevia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class NotificationDbHelperForFees implements Serializable {

	private static final long serialVersionUID = -222864131214757024L;
	public final static String ID_FIELD = "id";
	/**
	 * Stays 0 on objects built with the ten-argument constructor until the database assigns it on
	 * insert.
	 */
	@DatabaseField(generatedId = true, columnName =ID_FIELD)
    public int id;
	@DatabaseField(columnName = "FeeReqId")
	public String FeeReqId;
	/**
	 * Several columns here end in "Fee" while their fields end in "Fees"; queries must use the
	 * columnName strings, and editing those strings changes which stored column is read.
	 */
	@DatabaseField(columnName = "StudentFullNameForFee")
	public String StudentFullNameForFees;
	@DatabaseField(columnName = "GRNoForFee")
	public String GRNoForFees;
	@DatabaseField(columnName = "InstituteNameForFee")
	public String InstituteNameForFees;
	@DatabaseField(columnName = "FMobNoForFee")
	public String FMobNo;
	@DatabaseField(columnName = "GrandTotalAmtForFee")
	public String GrandTotalAmt;
	@DatabaseField(columnName = "DivisionForFee")
	public String DivisionForFees;
	@DatabaseField(columnName = "RemarksForFee")
	public String RemarksForFees;
	@DatabaseField(columnName = "StudentIdForFee")
	public String StudentIDForfees;
	@DatabaseField(columnName = "Type")
	public String TypesForFees;



    public NotificationDbHelperForFees() {
		// To be used by ormlite.
	}

	/**
	 * Arguments are positional and all strings, so swapping two of them still compiles but stores
	 * data in the wrong columns.
	 */
	public NotificationDbHelperForFees(String FeeReqId,String StudentFullNameForFees, String GRNoForFees, String InstituteNameForFees, String FMobNo, String GrandTotalAmt, String DivisionForFees, String RemarksForFees, String StudentIDForfees, String TypesForFees) {
		this.FeeReqId= FeeReqId;
		this.StudentFullNameForFees=StudentFullNameForFees;
		this.GRNoForFees = GRNoForFees;
		this.InstituteNameForFees = InstituteNameForFees;
		this.FMobNo = FMobNo;
		this.GrandTotalAmt = GrandTotalAmt;
		this.DivisionForFees = DivisionForFees;
		this.RemarksForFees = RemarksForFees;
		this.StudentIDForfees = StudentIDForfees;
		this.TypesForFees = TypesForFees;
	}

	public int getId() {
		return id;
	}
	/**
	 * Unlike the other accessors this one carries no get prefix.
	 */
	public String FeeReqId(){return FeeReqId;}

	public String getStudentFullNameForFees(){return StudentFullNameForFees;}

	public String getGRNoForFees() {return GRNoForFees;}

	public String getInstituteNameForFees() {
		return InstituteNameForFees;
	}

	public String getFMobNo() {
		return FMobNo;
	}

	public String getGrandTotalAmt() {
		return GrandTotalAmt;
	}

	public String getDivisionForFees(){return DivisionForFees;}

	public String getRemarksForFees(){return RemarksForFees;}

	public String getStudentIDForfees(){return StudentIDForfees;}

	public String getTypesForFees(){return TypesForFees;}

	public static String getIdField() {
		return ID_FIELD;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
