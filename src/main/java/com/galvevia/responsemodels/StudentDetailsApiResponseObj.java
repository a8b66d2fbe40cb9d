/*
 * Holds the parsed form of a JSON reply about students. Gson fills StudentDetailsApiResponseObj
 * from the top-level status, message and result keys, and turns each element of the result array
 * into a ResultBean. Each @SerializedName string is the exact JSON key read for its field, so
 * renaming a Java field keeps the mapping, but editing the string changes which key is read. Every
 * value, including ones whose names suggest dates, counts, flags or money, is kept as String text
 * and is never parsed or checked. The getters and setters only read and write single fields, and
 * nothing here keeps related fields in step.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope of the reply. Gson creates it by reflection and writes the fields directly,
 * so the setters are not on the parsing path. They matter only to code that builds or edits a
 * response by hand. A key absent from the JSON, or present with JSON null, leaves its field null.
 */
public class StudentDetailsApiResponseObj {

    /**
     * Kept as raw text. Nothing in this class compares it or turns it into a success flag, so any
     * decision on the reply's outcome belongs to the caller, which must also allow for null.
     */
    @SerializedName("status")
    private String status;
    /**
     * Free text copied as received. It has no link to status here, so a reply can carry a message
     * with any status value, or none.
     */
    @SerializedName("message")
    private String message;
    /**
     * Receives the JSON array of student records, one ResultBean per element, in array order. An
     * empty array gives an empty list, while an absent key or JSON null leaves this null, so code
     * that walks getResult() must handle both cases. Example:
     * {'status':'1','result':[{'StudentId':'12'}]} yields a list of size 1 whose single record has
     * StudentId '12' and all other fields null.
     */
    @SerializedName("result")
    private List<ResultBean> result;

    /**
     * Returns the parsed text unchanged, or null when the reply had no status key.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so adding, removing or replacing elements
     * through the returned list changes this response object too.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show
     * through here. Null is accepted and simply makes getResult() return null.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The Java field name starts with a capital to mirror the key, but only the annotation
         * string decides what is read. Being a String, it is compared as text, so '07' and '7' are
         * different ids even though they are the same number.
         */
        @SerializedName("StudentId")
        private String StudentId;
        /**
         * Like every field here, a JSON number under this key is stored as its text, so 3 arrives
         * as '3'. A JSON object or array under the key makes Gson fail the whole parse rather than
         * skip the field.
         */
        @SerializedName("RollNo")
        private String RollNo;
        @SerializedName("ExamNo")
        private String ExamNo;
        @SerializedName("GRNo")
        private String GRNo;
        /**
         * FirstName, MiddleName and LastName are read from separate keys and any of them may be
         * null. StudentFullName further down is its own key and is not built from these three, so
         * editing one side leaves the other unchanged.
         */
        @SerializedName("FirstName")
        private String FirstName;
        @SerializedName("MiddleName")
        private String MiddleName;
        @SerializedName("LastName")
        private String LastName;
        /**
         * StreetAddress, City, Taluka, District and Pincode arrive as separate keys, and nothing
         * here joins them into one address. Pincode stays text, so a value such as '012345' keeps
         * its leading zero, which conversion to an int would drop.
         */
        @SerializedName("StreetAddress")
        private String StreetAddress;
        /**
         * Stored and compared as text like the other ids. CourseId further down is a separate key,
         * and this class does not relate the two values.
         */
        @SerializedName("CourseLnId")
        private String CourseLnId;
        /**
         * DivisionTextListId and the Division field declared further down are independent. Setting
         * one does not change the other, so code that edits a record must update both if it needs
         * them to agree. The same holds for the other *TextListId fields and their text
         * counterparts.
         */
        @SerializedName("DivisionTextListId")
        private String DivisionTextListId;
        @SerializedName("InstituteId")
        private String InstituteId;
        /**
         * PhoneNo, FMobNo and MMobNo are kept exactly as sent, with no format or length check.
         * Spaces or a leading '+' survive untouched.
         */
        @SerializedName("PhoneNo")
        private String PhoneNo;
        @SerializedName("FMobNo")
        private String FMobNo;
        @SerializedName("MMobNo")
        private String MMobNo;
        /**
         * Raw text with no fixed set of allowed values enforced here. Callers that branch on it
         * must compare exact strings and handle null.
         */
        @SerializedName("Sex")
        private String Sex;
        /**
         * Kept as whatever text the JSON held. Nothing here parses it, so a malformed or
         * unexpected format passes through without error and only fails later, in whatever code
         * converts it.
         */
        @SerializedName("BirthDt")
        private String BirthDt;
        @SerializedName("BirthPlace")
        private String BirthPlace;
        @SerializedName("CategoryTextListId")
        private String CategoryTextListId;
        @SerializedName("CasteTextListId")
        private String CasteTextListId;
        @SerializedName("BG")
        private String BG;
        @SerializedName("AdmissionDt")
        private String AdmissionDt;
        /**
         * PhotoName and PhotoPath come from separate keys, and nothing here joins them into a full
         * location. The StudentPhoto and StudentPhotoShow fields further down are further
         * independent keys with no derived link to these two.
         */
        @SerializedName("PhotoName")
        private String PhotoName;
        @SerializedName("PhotoPath")
        private String PhotoPath;
        @SerializedName("City")
        private String City;
        @SerializedName("Taluka")
        private String Taluka;
        @SerializedName("District")
        private String District;
        @SerializedName("Pincode")
        private String Pincode;
        /**
         * Weight and Height are text. Arithmetic needs a parse by the caller:
         * Double.parseDouble('31.5') gives 31.5, while an empty string throws
         * NumberFormatException and null throws NullPointerException.
         */
        @SerializedName("Weight")
        private String Weight;
        @SerializedName("Height")
        private String Height;
        @SerializedName("DisAbltTextListId")
        private String DisAbltTextListId;
        /**
         * A count held as text. Integer.parseInt('4') gives 4, but Integer.parseInt('') or a value
         * with spaces throws NumberFormatException, so a caller converting it must guard against
         * blank and null.
         */
        @SerializedName("NoOfFamilyMember")
        private String NoOfFamilyMember;
        /**
         * This opens a run of F-prefixed keys that is mirrored key for key by the M-prefixed run
         * starting at MAdharCardNo. The two runs are declared separately, so adding a key to one
         * does not add it to the other.
         */
        @SerializedName("FAdharCardNo")
        private String FAdharCardNo;
        @SerializedName("FName")
        private String FName;
        @SerializedName("FQualificationTextListId")
        private String FQualificationTextListId;
        @SerializedName("FQualificationNotes")
        private String FQualificationNotes;
        @SerializedName("FOccupationTextListId")
        private String FOccupationTextListId;
        @SerializedName("FCompanyName")
        private String FCompanyName;
        @SerializedName("FCompanyAddress")
        private String FCompanyAddress;
        @SerializedName("FYITextListId")
        private String FYITextListId;
        /**
         * FBirthDt and FBirthDtFormatted, declared at the end of the class, are two separate keys.
         * Neither is computed from the other here, so either can be present while the other is
         * null.
         */
        @SerializedName("FBirthDt")
        private String FBirthDt;
        @SerializedName("FPanCardNo")
        private String FPanCardNo;
        @SerializedName("FEmailId")
        private String FEmailId;
        /**
         * The annotation string is matched character for character against the JSON key. Renaming
         * the Java field is harmless, but changing the string makes Gson stop finding the key and
         * leave the field null. A JSON boolean under this key is stored as 'true' or 'false', and
         * a number as its digits.
         */
        @SerializedName("FIsPastStudnet")
        private String FIsPastStudnet;
        @SerializedName("FIsStaff")
        private String FIsStaff;
        @SerializedName("FEmpNo")
        private String FEmpNo;
        @SerializedName("FAchivements")
        private String FAchivements;
        /**
         * First of the M-prefixed keys, which parallel the F-prefixed run above one for one. Each
         * is filled independently, so a record may carry one set and not the other.
         */
        @SerializedName("MAdharCardNo")
        private String MAdharCardNo;
        @SerializedName("MName")
        private String MName;
        @SerializedName("MQualificationTextListId")
        private String MQualificationTextListId;
        @SerializedName("MQualificationNotes")
        private String MQualificationNotes;
        @SerializedName("MOccupationTextListId")
        private String MOccupationTextListId;
        @SerializedName("MCompanyName")
        private String MCompanyName;
        @SerializedName("MCompanyAddress")
        private String MCompanyAddress;
        @SerializedName("MYITextListId")
        private String MYITextListId;
        @SerializedName("MBirthDt")
        private String MBirthDt;
        @SerializedName("MPanCardNo")
        private String MPanCardNo;
        @SerializedName("MEmailId")
        private String MEmailId;
        /**
         * Spelled the same way as its F-prefixed counterpart. Both annotation strings must keep
         * that exact spelling for their keys to be read.
         */
        @SerializedName("MIsPastStudnet")
        private String MIsPastStudnet;
        @SerializedName("MIsStaff")
        private String MIsStaff;
        @SerializedName("MEmpNo")
        private String MEmpNo;
        @SerializedName("MAchivements")
        private String MAchivements;
        /**
         * GName, GAddress, GRelationWithChild and GContactNo are independent keys. Nothing here
         * requires them to be filled together, so any subset may be null.
         */
        @SerializedName("GName")
        private String GName;
        @SerializedName("GAddress")
        private String GAddress;
        @SerializedName("GRelationWithChild")
        private String GRelationWithChild;
        @SerializedName("GContactNo")
        private String GContactNo;
        /**
         * The Inserted and LastUpdated fields come in pairs taken straight from the reply. Calling
         * a setter on this object does not touch LastUpdatedOn or any other audit field; they
         * change only through their own setters.
         */
        @SerializedName("InsertedOn")
        private String InsertedOn;
        @SerializedName("LastUpdatedOn")
        private String LastUpdatedOn;
        @SerializedName("InsertedByUserId")
        private String InsertedByUserId;
        @SerializedName("LastUpdatedByUserId")
        private String LastUpdatedByUserId;
        /**
         * The MAC and IP address values are stored as received, with no syntax check, so any
         * string, including an empty one, is accepted.
         */
        @SerializedName("InsertedByMACAddr")
        private String InsertedByMACAddr;
        @SerializedName("LastUpdatedByMACAddr")
        private String LastUpdatedByMACAddr;
        @SerializedName("InsertedByIPAddr")
        private String InsertedByIPAddr;
        @SerializedName("LastUpdatedByIPAddr")
        private String LastUpdatedByIPAddr;
        @SerializedName("CourseId")
        private String CourseId;
        @SerializedName("OTP")
        private String OTP;
        /**
         * IsSingleParent and SingleParentType are separate keys. Nothing here checks that the type
         * is set only when the flag is, so both, either or neither may be present.
         */
        @SerializedName("IsSingleParent")
        private String IsSingleParent;
        @SerializedName("SingleParentType")
        private String SingleParentType;
        /**
         * LeavingDt and the ReasonOfLeaving field further down are read independently. Neither one
         * being present implies the other.
         */
        @SerializedName("LeavingDt")
        private String LeavingDt;
        /**
         * A flag held as text rather than a boolean. Calling getIsActive().equals(...) throws
         * NullPointerException when the key was absent. Putting the literal first, as in
         * '1'.equals(getIsActive()), returns false in that case.
         */
        @SerializedName("IsActive")
        private String IsActive;
        /**
         * CourseName, MediumName and Standard are their own keys, alongside the id-style keys
         * MediumId and StandardTextListId. The two sides are not kept in agreement here.
         */
        @SerializedName("CourseName")
        private String CourseName;
        @SerializedName("MediumName")
        private String MediumName;
        @SerializedName("Standard")
        private String Standard;
        @SerializedName("Division")
        private String Division;
        @SerializedName("InstituteName")
        private String InstituteName;
        /**
         * Category, Caste and Disability sit beside CategoryTextListId, CasteTextListId and
         * DisAbltTextListId declared above. Each of the six is filled only from its own key.
         */
        @SerializedName("Category")
        private String Category;
        @SerializedName("Caste")
        private String Caste;
        @SerializedName("Disability")
        private String Disability;
        /**
         * FatherOccupation, FOccupationTextListId and the FOccupation field near the end are three
         * distinct keys. This class does not choose between them or derive one from another.
         */
        @SerializedName("FatherQualification")
        private String FatherQualification;
        @SerializedName("FatherOccupation")
        private String FatherOccupation;
        /**
         * Income held as text. Any comparison or sum needs the caller to parse it first and to
         * decide what a null or blank value means.
         */
        @SerializedName("FatherIncome")
        private String FatherIncome;
        @SerializedName("MotherQualification")
        private String MotherQualification;
        @SerializedName("MotherOccupation")
        private String MotherOccupation;
        @SerializedName("MotherIncome")
        private String MotherIncome;
        /**
         * Read from its own key, so it may disagree with, or be present without, FirstName,
         * MiddleName and LastName.
         */
        @SerializedName("StudentFullName")
        private String StudentFullName;
        @SerializedName("StandardTextListId")
        private String StandardTextListId;
        /**
         * This key belongs to the record itself and is separate from FAdharCardNo and
         * MAdharCardNo, which are filled from their own keys.
         */
        @SerializedName("AdharCardNo")
        private String AdharCardNo;
        /**
         * Only the id text is stored. Nothing here looks up or links another ResultBean, so
         * resolving the sibling is left to the caller, for example by searching getResult() for a
         * matching StudentId.
         */
        @SerializedName("SiblingStudentId")
        private String SiblingStudentId;
        @SerializedName("ReligionTextListId")
        private String ReligionTextListId;
        @SerializedName("Religion")
        private String Religion;
        /**
         * SubCaste and SubCastName have different annotation strings, so Gson treats them as two
         * keys and fills both independently.
         */
        @SerializedName("SubCaste")
        private String SubCaste;
        @SerializedName("SubCastName")
        private String SubCastName;
        @SerializedName("LastSchoolName")
        private String LastSchoolName;
        @SerializedName("LastStandard")
        private String LastStandard;
        @SerializedName("StudentEmailId")
        private String StudentEmailId;
        /**
         * StudyStatus, Behaviour and Remarks are free text with no allowed-value check, copied as
         * received.
         */
        @SerializedName("StudyStatus")
        private String StudyStatus;
        @SerializedName("Behaviour")
        private String Behaviour;
        @SerializedName("Remarks")
        private String Remarks;
        @SerializedName("SpecialAchivements")
        private String SpecialAchivements;
        @SerializedName("ReasonOfLeaving")
        private String ReasonOfLeaving;
        @SerializedName("BirthMark")
        private String BirthMark;
        @SerializedName("FCMId")
        private String FCMId;
        @SerializedName("MediumId")
        private String MediumId;
        /**
         * StudentPhoto, FatherPhoto and MotherPhoto form one set. The *PhotoName and *PhotoShow
         * fields form two more sets for the same three people, and each field is read only from
         * its own key.
         */
        @SerializedName("StudentPhoto")
        private String StudentPhoto;
        @SerializedName("FatherPhoto")
        private String FatherPhoto;
        @SerializedName("MotherPhoto")
        private String MotherPhoto;
        @SerializedName("StudentUId")
        private String StudentUId;
        @SerializedName("FatherPhotoName")
        private String FatherPhotoName;
        @SerializedName("MotherPhotoName")
        private String MotherPhotoName;
        /**
         * BankName, AccountNo and IFSCCode are plain text. Keeping AccountNo as a String preserves
         * leading zeros and any length. A long tops out at 9223372036854775807, so a longer digit
         * string would overflow if converted.
         */
        @SerializedName("BankName")
        private String BankName;
        @SerializedName("AccountNo")
        private String AccountNo;
        @SerializedName("IFSCCode")
        private String IFSCCode;
        /**
         * FOccupation and MOccupation are separate from FatherOccupation, MotherOccupation and the
         * *OccupationTextListId keys, and nothing here reconciles them.
         */
        @SerializedName("FOccupation")
        private String FOccupation;
        @SerializedName("MOccupation")
        private String MOccupation;
        @SerializedName("StudentPhotoShow")
        private String StudentPhotoShow;
        @SerializedName("FatherPhotoShow")
        private String FatherPhotoShow;
        @SerializedName("MotherPhotoShow")
        private String MotherPhotoShow;
        /**
         * FBirthDtFormatted and MBirthDtFormatted are read from the reply as given. No formatting
         * happens in this class.
         */
        @SerializedName("FBirthDtFormatted")
        private String FBirthDtFormatted;
        @SerializedName("MBirthDtFormatted")
        private String MBirthDtFormatted;

        /**
         * Returns the stored reference, null when the element lacked this key. Like all getters
         * here, it does no trimming or defaulting.
         */
        public String getStudentId() {
            return StudentId;
        }

        /**
         * Like every setter in this class, it stores the argument without validation, null
         * included. It affects only this record, and Gson's parsing does not call it.
         */
        public void setStudentId(String StudentId) {
            this.StudentId = StudentId;
        }

        public String getRollNo() {
            return RollNo;
        }

        public void setRollNo(String RollNo) {
            this.RollNo = RollNo;
        }

        public String getExamNo() {
            return ExamNo;
        }

        public void setExamNo(String ExamNo) {
            this.ExamNo = ExamNo;
        }

        public String getGRNo() {
            return GRNo;
        }

        public void setGRNo(String GRNo) {
            this.GRNo = GRNo;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getMiddleName() {
            return MiddleName;
        }

        public void setMiddleName(String MiddleName) {
            this.MiddleName = MiddleName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getStreetAddress() {
            return StreetAddress;
        }

        public void setStreetAddress(String StreetAddress) {
            this.StreetAddress = StreetAddress;
        }

        public String getCourseLnId() {
            return CourseLnId;
        }

        public void setCourseLnId(String CourseLnId) {
            this.CourseLnId = CourseLnId;
        }

        public String getDivisionTextListId() {
            return DivisionTextListId;
        }

        public void setDivisionTextListId(String DivisionTextListId) {
            this.DivisionTextListId = DivisionTextListId;
        }

        public String getInstituteId() {
            return InstituteId;
        }

        public void setInstituteId(String InstituteId) {
            this.InstituteId = InstituteId;
        }

        public String getPhoneNo() {
            return PhoneNo;
        }

        public void setPhoneNo(String PhoneNo) {
            this.PhoneNo = PhoneNo;
        }

        public String getFMobNo() {
            return FMobNo;
        }

        public void setFMobNo(String FMobNo) {
            this.FMobNo = FMobNo;
        }

        public String getMMobNo() {
            return MMobNo;
        }

        public void setMMobNo(String MMobNo) {
            this.MMobNo = MMobNo;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getBirthDt() {
            return BirthDt;
        }

        public void setBirthDt(String BirthDt) {
            this.BirthDt = BirthDt;
        }

        public String getBirthPlace() {
            return BirthPlace;
        }

        public void setBirthPlace(String BirthPlace) {
            this.BirthPlace = BirthPlace;
        }

        public String getCategoryTextListId() {
            return CategoryTextListId;
        }

        public void setCategoryTextListId(String CategoryTextListId) {
            this.CategoryTextListId = CategoryTextListId;
        }

        public String getCasteTextListId() {
            return CasteTextListId;
        }

        public void setCasteTextListId(String CasteTextListId) {
            this.CasteTextListId = CasteTextListId;
        }

        public String getBG() {
            return BG;
        }

        public void setBG(String BG) {
            this.BG = BG;
        }

        public String getAdmissionDt() {
            return AdmissionDt;
        }

        public void setAdmissionDt(String AdmissionDt) {
            this.AdmissionDt = AdmissionDt;
        }

        public String getPhotoName() {
            return PhotoName;
        }

        public void setPhotoName(String PhotoName) {
            this.PhotoName = PhotoName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getTaluka() {
            return Taluka;
        }

        public void setTaluka(String Taluka) {
            this.Taluka = Taluka;
        }

        public String getDistrict() {
            return District;
        }

        public void setDistrict(String District) {
            this.District = District;
        }

        public String getPincode() {
            return Pincode;
        }

        public void setPincode(String Pincode) {
            this.Pincode = Pincode;
        }

        /**
         * Returns the raw text, so converting it to a number is left to the caller, as with
         * Height.
         */
        public String getWeight() {
            return Weight;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }

        public String getHeight() {
            return Height;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public String getDisAbltTextListId() {
            return DisAbltTextListId;
        }

        public void setDisAbltTextListId(String DisAbltTextListId) {
            this.DisAbltTextListId = DisAbltTextListId;
        }

        /**
         * Returns the count as text. An element without the key gives null rather than 0, so a
         * caller must decide what an absent count means.
         */
        public String getNoOfFamilyMember() {
            return NoOfFamilyMember;
        }

        public void setNoOfFamilyMember(String NoOfFamilyMember) {
            this.NoOfFamilyMember = NoOfFamilyMember;
        }

        public String getFAdharCardNo() {
            return FAdharCardNo;
        }

        public void setFAdharCardNo(String FAdharCardNo) {
            this.FAdharCardNo = FAdharCardNo;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFQualificationTextListId() {
            return FQualificationTextListId;
        }

        public void setFQualificationTextListId(String FQualificationTextListId) {
            this.FQualificationTextListId = FQualificationTextListId;
        }

        public String getFQualificationNotes() {
            return FQualificationNotes;
        }

        public void setFQualificationNotes(String FQualificationNotes) {
            this.FQualificationNotes = FQualificationNotes;
        }

        public String getFOccupationTextListId() {
            return FOccupationTextListId;
        }

        public void setFOccupationTextListId(String FOccupationTextListId) {
            this.FOccupationTextListId = FOccupationTextListId;
        }

        public String getFCompanyName() {
            return FCompanyName;
        }

        public void setFCompanyName(String FCompanyName) {
            this.FCompanyName = FCompanyName;
        }

        public String getFCompanyAddress() {
            return FCompanyAddress;
        }

        public void setFCompanyAddress(String FCompanyAddress) {
            this.FCompanyAddress = FCompanyAddress;
        }

        public String getFYITextListId() {
            return FYITextListId;
        }

        public void setFYITextListId(String FYITextListId) {
            this.FYITextListId = FYITextListId;
        }

        public String getFBirthDt() {
            return FBirthDt;
        }

        public void setFBirthDt(String FBirthDt) {
            this.FBirthDt = FBirthDt;
        }

        public String getFPanCardNo() {
            return FPanCardNo;
        }

        public void setFPanCardNo(String FPanCardNo) {
            this.FPanCardNo = FPanCardNo;
        }

        public String getFEmailId() {
            return FEmailId;
        }

        public void setFEmailId(String FEmailId) {
            this.FEmailId = FEmailId;
        }

        public String getFIsPastStudnet() {
            return FIsPastStudnet;
        }

        public void setFIsPastStudnet(String FIsPastStudnet) {
            this.FIsPastStudnet = FIsPastStudnet;
        }

        public String getFIsStaff() {
            return FIsStaff;
        }

        public void setFIsStaff(String FIsStaff) {
            this.FIsStaff = FIsStaff;
        }

        public String getFEmpNo() {
            return FEmpNo;
        }

        public void setFEmpNo(String FEmpNo) {
            this.FEmpNo = FEmpNo;
        }

        public String getFAchivements() {
            return FAchivements;
        }

        public void setFAchivements(String FAchivements) {
            this.FAchivements = FAchivements;
        }

        public String getMAdharCardNo() {
            return MAdharCardNo;
        }

        public void setMAdharCardNo(String MAdharCardNo) {
            this.MAdharCardNo = MAdharCardNo;
        }

        public String getMName() {
            return MName;
        }

        public void setMName(String MName) {
            this.MName = MName;
        }

        public String getMQualificationTextListId() {
            return MQualificationTextListId;
        }

        public void setMQualificationTextListId(String MQualificationTextListId) {
            this.MQualificationTextListId = MQualificationTextListId;
        }

        public String getMQualificationNotes() {
            return MQualificationNotes;
        }

        public void setMQualificationNotes(String MQualificationNotes) {
            this.MQualificationNotes = MQualificationNotes;
        }

        public String getMOccupationTextListId() {
            return MOccupationTextListId;
        }

        public void setMOccupationTextListId(String MOccupationTextListId) {
            this.MOccupationTextListId = MOccupationTextListId;
        }

        public String getMCompanyName() {
            return MCompanyName;
        }

        public void setMCompanyName(String MCompanyName) {
            this.MCompanyName = MCompanyName;
        }

        public String getMCompanyAddress() {
            return MCompanyAddress;
        }

        public void setMCompanyAddress(String MCompanyAddress) {
            this.MCompanyAddress = MCompanyAddress;
        }

        public String getMYITextListId() {
            return MYITextListId;
        }

        public void setMYITextListId(String MYITextListId) {
            this.MYITextListId = MYITextListId;
        }

        public String getMBirthDt() {
            return MBirthDt;
        }

        public void setMBirthDt(String MBirthDt) {
            this.MBirthDt = MBirthDt;
        }

        public String getMPanCardNo() {
            return MPanCardNo;
        }

        public void setMPanCardNo(String MPanCardNo) {
            this.MPanCardNo = MPanCardNo;
        }

        public String getMEmailId() {
            return MEmailId;
        }

        public void setMEmailId(String MEmailId) {
            this.MEmailId = MEmailId;
        }

        public String getMIsPastStudnet() {
            return MIsPastStudnet;
        }

        public void setMIsPastStudnet(String MIsPastStudnet) {
            this.MIsPastStudnet = MIsPastStudnet;
        }

        public String getMIsStaff() {
            return MIsStaff;
        }

        public void setMIsStaff(String MIsStaff) {
            this.MIsStaff = MIsStaff;
        }

        public String getMEmpNo() {
            return MEmpNo;
        }

        public void setMEmpNo(String MEmpNo) {
            this.MEmpNo = MEmpNo;
        }

        public String getMAchivements() {
            return MAchivements;
        }

        public void setMAchivements(String MAchivements) {
            this.MAchivements = MAchivements;
        }

        public String getGName() {
            return GName;
        }

        public void setGName(String GName) {
            this.GName = GName;
        }

        public String getGAddress() {
            return GAddress;
        }

        public void setGAddress(String GAddress) {
            this.GAddress = GAddress;
        }

        public String getGRelationWithChild() {
            return GRelationWithChild;
        }

        public void setGRelationWithChild(String GRelationWithChild) {
            this.GRelationWithChild = GRelationWithChild;
        }

        public String getGContactNo() {
            return GContactNo;
        }

        public void setGContactNo(String GContactNo) {
            this.GContactNo = GContactNo;
        }

        public String getInsertedOn() {
            return InsertedOn;
        }

        public void setInsertedOn(String InsertedOn) {
            this.InsertedOn = InsertedOn;
        }

        public String getLastUpdatedOn() {
            return LastUpdatedOn;
        }

        public void setLastUpdatedOn(String LastUpdatedOn) {
            this.LastUpdatedOn = LastUpdatedOn;
        }

        public String getInsertedByUserId() {
            return InsertedByUserId;
        }

        public void setInsertedByUserId(String InsertedByUserId) {
            this.InsertedByUserId = InsertedByUserId;
        }

        public String getLastUpdatedByUserId() {
            return LastUpdatedByUserId;
        }

        public void setLastUpdatedByUserId(String LastUpdatedByUserId) {
            this.LastUpdatedByUserId = LastUpdatedByUserId;
        }

        public String getInsertedByMACAddr() {
            return InsertedByMACAddr;
        }

        public void setInsertedByMACAddr(String InsertedByMACAddr) {
            this.InsertedByMACAddr = InsertedByMACAddr;
        }

        public String getLastUpdatedByMACAddr() {
            return LastUpdatedByMACAddr;
        }

        public void setLastUpdatedByMACAddr(String LastUpdatedByMACAddr) {
            this.LastUpdatedByMACAddr = LastUpdatedByMACAddr;
        }

        public String getInsertedByIPAddr() {
            return InsertedByIPAddr;
        }

        public void setInsertedByIPAddr(String InsertedByIPAddr) {
            this.InsertedByIPAddr = InsertedByIPAddr;
        }

        public String getLastUpdatedByIPAddr() {
            return LastUpdatedByIPAddr;
        }

        public void setLastUpdatedByIPAddr(String LastUpdatedByIPAddr) {
            this.LastUpdatedByIPAddr = LastUpdatedByIPAddr;
        }

        public String getCourseId() {
            return CourseId;
        }

        public void setCourseId(String CourseId) {
            this.CourseId = CourseId;
        }

        public String getOTP() {
            return OTP;
        }

        public void setOTP(String OTP) {
            this.OTP = OTP;
        }

        public String getIsSingleParent() {
            return IsSingleParent;
        }

        public void setIsSingleParent(String IsSingleParent) {
            this.IsSingleParent = IsSingleParent;
        }

        public String getSingleParentType() {
            return SingleParentType;
        }

        public void setSingleParentType(String SingleParentType) {
            this.SingleParentType = SingleParentType;
        }

        public String getLeavingDt() {
            return LeavingDt;
        }

        public void setLeavingDt(String LeavingDt) {
            this.LeavingDt = LeavingDt;
        }

        /**
         * Returns the flag text, for example '1', 'true' or null, depending on what the JSON held.
         * No normalisation happens here.
         */
        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String IsActive) {
            this.IsActive = IsActive;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public String getMediumName() {
            return MediumName;
        }

        public void setMediumName(String MediumName) {
            this.MediumName = MediumName;
        }

        public String getStandard() {
            return Standard;
        }

        public void setStandard(String Standard) {
            this.Standard = Standard;
        }

        public String getDivision() {
            return Division;
        }

        public void setDivision(String Division) {
            this.Division = Division;
        }

        public String getInstituteName() {
            return InstituteName;
        }

        public void setInstituteName(String InstituteName) {
            this.InstituteName = InstituteName;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public String getCaste() {
            return Caste;
        }

        public void setCaste(String Caste) {
            this.Caste = Caste;
        }

        public String getDisability() {
            return Disability;
        }

        public void setDisability(String Disability) {
            this.Disability = Disability;
        }

        public String getFatherQualification() {
            return FatherQualification;
        }

        public void setFatherQualification(String FatherQualification) {
            this.FatherQualification = FatherQualification;
        }

        public String getFatherOccupation() {
            return FatherOccupation;
        }

        public void setFatherOccupation(String FatherOccupation) {
            this.FatherOccupation = FatherOccupation;
        }

        public String getFatherIncome() {
            return FatherIncome;
        }

        public void setFatherIncome(String FatherIncome) {
            this.FatherIncome = FatherIncome;
        }

        public String getMotherQualification() {
            return MotherQualification;
        }

        public void setMotherQualification(String MotherQualification) {
            this.MotherQualification = MotherQualification;
        }

        public String getMotherOccupation() {
            return MotherOccupation;
        }

        public void setMotherOccupation(String MotherOccupation) {
            this.MotherOccupation = MotherOccupation;
        }

        public String getMotherIncome() {
            return MotherIncome;
        }

        public void setMotherIncome(String MotherIncome) {
            this.MotherIncome = MotherIncome;
        }

        public String getStudentFullName() {
            return StudentFullName;
        }

        public void setStudentFullName(String StudentFullName) {
            this.StudentFullName = StudentFullName;
        }

        public String getStandardTextListId() {
            return StandardTextListId;
        }

        public void setStandardTextListId(String StandardTextListId) {
            this.StandardTextListId = StandardTextListId;
        }

        public String getAdharCardNo() {
            return AdharCardNo;
        }

        public void setAdharCardNo(String AdharCardNo) {
            this.AdharCardNo = AdharCardNo;
        }

        /**
         * Returns only the id string. It does not return a ResultBean, and it gives null when the
         * key was absent.
         */
        public String getSiblingStudentId() {
            return SiblingStudentId;
        }

        public void setSiblingStudentId(String SiblingStudentId) {
            this.SiblingStudentId = SiblingStudentId;
        }

        public String getReligionTextListId() {
            return ReligionTextListId;
        }

        public void setReligionTextListId(String ReligionTextListId) {
            this.ReligionTextListId = ReligionTextListId;
        }

        public String getReligion() {
            return Religion;
        }

        public void setReligion(String Religion) {
            this.Religion = Religion;
        }

        public String getSubCaste() {
            return SubCaste;
        }

        public void setSubCaste(String SubCaste) {
            this.SubCaste = SubCaste;
        }

        public String getSubCastName() {
            return SubCastName;
        }

        public void setSubCastName(String SubCastName) {
            this.SubCastName = SubCastName;
        }

        public String getLastSchoolName() {
            return LastSchoolName;
        }

        public void setLastSchoolName(String LastSchoolName) {
            this.LastSchoolName = LastSchoolName;
        }

        public String getLastStandard() {
            return LastStandard;
        }

        public void setLastStandard(String LastStandard) {
            this.LastStandard = LastStandard;
        }

        public String getStudentEmailId() {
            return StudentEmailId;
        }

        public void setStudentEmailId(String StudentEmailId) {
            this.StudentEmailId = StudentEmailId;
        }

        public String getStudyStatus() {
            return StudyStatus;
        }

        public void setStudyStatus(String StudyStatus) {
            this.StudyStatus = StudyStatus;
        }

        public String getBehaviour() {
            return Behaviour;
        }

        public void setBehaviour(String Behaviour) {
            this.Behaviour = Behaviour;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getSpecialAchivements() {
            return SpecialAchivements;
        }

        public void setSpecialAchivements(String SpecialAchivements) {
            this.SpecialAchivements = SpecialAchivements;
        }

        public String getReasonOfLeaving() {
            return ReasonOfLeaving;
        }

        public void setReasonOfLeaving(String ReasonOfLeaving) {
            this.ReasonOfLeaving = ReasonOfLeaving;
        }

        public String getBirthMark() {
            return BirthMark;
        }

        public void setBirthMark(String BirthMark) {
            this.BirthMark = BirthMark;
        }

        public String getFCMId() {
            return FCMId;
        }

        public void setFCMId(String FCMId) {
            this.FCMId = FCMId;
        }

        public String getMediumId() {
            return MediumId;
        }

        public void setMediumId(String MediumId) {
            this.MediumId = MediumId;
        }

        public String getStudentPhoto() {
            return StudentPhoto;
        }

        public void setStudentPhoto(String StudentPhoto) {
            this.StudentPhoto = StudentPhoto;
        }

        public String getFatherPhoto() {
            return FatherPhoto;
        }

        public void setFatherPhoto(String FatherPhoto) {
            this.FatherPhoto = FatherPhoto;
        }

        public String getMotherPhoto() {
            return MotherPhoto;
        }

        public void setMotherPhoto(String MotherPhoto) {
            this.MotherPhoto = MotherPhoto;
        }

        public String getStudentUId() {
            return StudentUId;
        }

        public void setStudentUId(String StudentUId) {
            this.StudentUId = StudentUId;
        }

        public String getFatherPhotoName() {
            return FatherPhotoName;
        }

        public void setFatherPhotoName(String FatherPhotoName) {
            this.FatherPhotoName = FatherPhotoName;
        }

        public String getMotherPhotoName() {
            return MotherPhotoName;
        }

        public void setMotherPhotoName(String MotherPhotoName) {
            this.MotherPhotoName = MotherPhotoName;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        /**
         * Returns the account text unchanged, leading zeros and all. A caller that strips or
         * converts it changes the value.
         */
        public String getAccountNo() {
            return AccountNo;
        }

        public void setAccountNo(String AccountNo) {
            this.AccountNo = AccountNo;
        }

        public String getIFSCCode() {
            return IFSCCode;
        }

        public void setIFSCCode(String IFSCCode) {
            this.IFSCCode = IFSCCode;
        }

        public String getFOccupation() {
            return FOccupation;
        }

        public void setFOccupation(String FOccupation) {
            this.FOccupation = FOccupation;
        }

        public String getMOccupation() {
            return MOccupation;
        }

        public void setMOccupation(String MOccupation) {
            this.MOccupation = MOccupation;
        }

        public String getStudentPhotoShow() {
            return StudentPhotoShow;
        }

        public void setStudentPhotoShow(String StudentPhotoShow) {
            this.StudentPhotoShow = StudentPhotoShow;
        }

        public String getFatherPhotoShow() {
            return FatherPhotoShow;
        }

        public void setFatherPhotoShow(String FatherPhotoShow) {
            this.FatherPhotoShow = FatherPhotoShow;
        }

        public String getMotherPhotoShow() {
            return MotherPhotoShow;
        }

        public void setMotherPhotoShow(String MotherPhotoShow) {
            this.MotherPhotoShow = MotherPhotoShow;
        }

        public String getFBirthDtFormatted() {
            return FBirthDtFormatted;
        }

        public void setFBirthDtFormatted(String FBirthDtFormatted) {
            this.FBirthDtFormatted = FBirthDtFormatted;
        }

        /**
         * Returns the separately received text. It does not read or format MBirthDt.
         */
        public String getMBirthDtFormatted() {
            return MBirthDtFormatted;
        }

        /**
         * Overwrites only this field. MBirthDt keeps its own value, so after this call the two may
         * describe different things.
         */
        public void setMBirthDtFormatted(String MBirthDtFormatted) {
            this.MBirthDtFormatted = MBirthDtFormatted;
        }
    }
}
