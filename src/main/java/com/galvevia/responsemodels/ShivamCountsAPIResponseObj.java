/*
 * Holds the parsed form of a JSON reply made of a status, a message and an array of result
 * records, filled by Gson through reflection. Gson matches each JSON key to the field whose
 * @SerializedName value equals it, skips keys that match no field, and leaves a field null when
 * its key is absent or sent as null. Each element of the result array becomes one ResultBean, and
 * every value in it is kept as a String, whatever JSON scalar type it arrives as. Getters and
 * setters only read and write one field each, share no state beyond their own instance, and need
 * no call order.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer object of the reply, created through its implicit no-argument constructor. An instance
 * made with new starts with all three fields null until they are set or filled by parsing.
 */
public class ShivamCountsAPIResponseObj {

    /**
     * Read as text, whatever scalar type the server sends. For example, {"status":1} gives "1" and
     * {"status":true} gives "true", while an object or array under this key makes parsing fail
     * with an exception instead of storing a value.
     */
    @SerializedName("status")
    private String status;
    /**
     * Like status, an explicit JSON null and a missing key both leave this field null, so
     * getMessage() cannot tell the two cases apart.
     */
    @SerializedName("message")
    private String message;
    /**
     * Gson reads the element type ResultBean from the generic field signature and builds one bean
     * per array element. "result":[] gives an empty list, while a missing key or null gives null,
     * so callers must check for null before iterating. A single object sent in place of an array
     * makes parsing fail.
     */
    @SerializedName("result")
    private List<ResultBean> result;

    /**
     * Returns the text exactly as received, with no trimming or conversion, so "1" and " 1" stay
     * different values when compared.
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
     * Returns the stored list object itself, not a copy, so adding or removing elements through it
     * changes this response.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference as given, so later edits to that list are seen through
     * getResult().
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared static so Gson can create it without an instance of the enclosing class, using the
     * implicit no-argument constructor. Each element of the result array fills one instance, key
     * by key, and any key with no matching field is skipped.
     */
    public static class ResultBean {

        /**
         * Every annotation value in this class equals its field name, which fixes the JSON key
         * even if a FieldNamingPolicy is set on the Gson instance. Renaming a field does not
         * change parsing as long as its annotation value stays the same.
         */
        @SerializedName("ApplicationId")
        private String ApplicationId;
        /**
         * A JSON number is stored as its text. For example, 42 becomes "42" and 42.5 becomes
         * "42.5", because Gson reads numeric tokens into String fields as text.
         */
        @SerializedName("No")
        private String No;
        /**
         * Stored as the raw text sent. This class parses and validates no value, so any format
         * check falls to the code that reads it.
         */
        @SerializedName("Dt")
        private String Dt;
        /**
         * Identifiers are kept as strings, so comparing two of them needs equals() rather than ==,
         * and "007" and "7" compare unequal.
         */
        @SerializedName("AcademicYearId")
        private String AcademicYearId;
        /**
         * Fields ending in TextListId hold whatever the server sends under that key, as text.
         * Nothing here resolves them to any other value.
         */
        @SerializedName("MediumTextListId")
        private String MediumTextListId;
        @SerializedName("ApplicationOfferingStdId")
        private String ApplicationOfferingStdId;
        /**
         * Kept as text, so leading zeros and the full digit count survive. A JSON string "0123"
         * stays "0123", whereas a numeric field type would turn it into 123.
         */
        @SerializedName("AdharCardNo")
        private String AdharCardNo;
        /**
         * Surname, Name and LastName are three separate keys filling three fields. Nothing here
         * joins them, so a combined display name must be built by the caller in the order it
         * needs.
         */
        @SerializedName("Surname")
        private String Surname;
        @SerializedName("Name")
        private String Name;
        @SerializedName("LastName")
        private String LastName;
        /**
         * This key differs from StudentId only by the letter U, and Gson matches keys
         * case-sensitively. Both annotations must keep their exact text, or one field would
         * silently stay null.
         */
        @SerializedName("StudentUId")
        private String StudentUId;
        /**
         * Phone-number fields are text, so a leading "+" or zero is kept exactly as sent.
         */
        @SerializedName("FMobNo")
        private String FMobNo;
        @SerializedName("MMobNo")
        private String MMobNo;
        @SerializedName("SiblingStudentId")
        private String SiblingStudentId;
        /**
         * PhotoName and PhotoPath arrive as two independent keys. This class does not combine them
         * into one location.
         */
        @SerializedName("PhotoName")
        private String PhotoName;
        @SerializedName("PhotoPath")
        private String PhotoPath;
        @SerializedName("BirthDt")
        private String BirthDt;
        @SerializedName("BirthPlace")
        private String BirthPlace;
        @SerializedName("GenderTextListId")
        private String GenderTextListId;
        @SerializedName("ReligionTextListId")
        private String ReligionTextListId;
        @SerializedName("CasteTextListId")
        private String CasteTextListId;
        @SerializedName("SubCaste")
        private String SubCaste;
        /**
         * StreetAddress, City, Taluka, District and Pincode are separate keys. Any of them may be
         * null on its own when the record omits it.
         */
        @SerializedName("StreetAddress")
        private String StreetAddress;
        @SerializedName("City")
        private String City;
        @SerializedName("Taluka")
        private String Taluka;
        @SerializedName("District")
        private String District;
        /**
         * Kept as text so a value such as "040001" keeps its leading zero.
         */
        @SerializedName("Pincode")
        private String Pincode;
        /**
         * Weight and Height arrive as text. Double.parseDouble("42.5") gives 42.5, but it throws
         * NumberFormatException on "" and NullPointerException on null, so callers converting them
         * must guard both cases.
         */
        @SerializedName("Weight")
        private String Weight;
        @SerializedName("DisAbltTextListId")
        private String DisAbltTextListId;
        /**
         * Integer.parseInt on this value throws NumberFormatException both when the key was
         * missing (null) and when it was sent empty. A JSON number 4 arrives as "4" and parses
         * cleanly.
         */
        @SerializedName("NoOfFamilyMember")
        private String NoOfFamilyMember;
        /**
         * The keys from here down to FAchivements have a matching M-prefixed block below with the
         * same suffixes. Adding a key to one block does not add it to the other.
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
        @SerializedName("FBirthDt")
        private String FBirthDt;
        @SerializedName("FPanCardNo")
        private String FPanCardNo;
        @SerializedName("FEmailId")
        private String FEmailId;
        /**
         * Gson matches the key character for character, so this annotation must keep exactly the
         * spelling the payload uses. The getter and setter names follow the same spelling.
         */
        @SerializedName("FIsPastStudnet")
        private String FIsPastStudnet;
        /**
         * Flags beginning with Is are text, not boolean. A JSON true arrives as "true" and a JSON
         * 1 as "1", so callers must compare against the exact form the server sends.
         */
        @SerializedName("FIsStaff")
        private String FIsStaff;
        @SerializedName("FEmpNo")
        private String FEmpNo;
        @SerializedName("FAchivements")
        private String FAchivements;
        /**
         * Mirrors the block starting at FAdharCardNo, suffix for suffix. Each key is still read
         * independently, so one block can be filled while the other stays null.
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
        @SerializedName("MIsPastStudnet")
        private String MIsPastStudnet;
        @SerializedName("MIsStaff")
        private String MIsStaff;
        @SerializedName("MEmpNo")
        private String MEmpNo;
        @SerializedName("MAchivements")
        private String MAchivements;
        /**
         * The G-prefixed keys form a third group of four fields, with no link to the F or M blocks
         * in this class.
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
         * Reference values are kept as text, so an alphanumeric value or one with leading zeros
         * arrives unchanged.
         */
        @SerializedName("PaymentGatewayRefNo")
        private String PaymentGatewayRefNo;
        @SerializedName("LastSchoolName")
        private String LastSchoolName;
        @SerializedName("LastStandard")
        private String LastStandard;
        /**
         * Inserted and LastUpdated come in pairs for On, UserId, MACAddr and IPAddr. Each of these
         * eight is an independent key, and no ordering between them is checked here.
         */
        @SerializedName("InsertedOn")
        private String InsertedOn;
        @SerializedName("LastUpdatedOn")
        private String LastUpdatedOn;
        @SerializedName("InsertedByUserId")
        private String InsertedByUserId;
        @SerializedName("LastUpdatedByUserId")
        private String LastUpdatedByUserId;
        @SerializedName("InsertedByMACAddr")
        private String InsertedByMACAddr;
        @SerializedName("LastUpdatedByMACAddr")
        private String LastUpdatedByMACAddr;
        @SerializedName("InsertedByIPAddr")
        private String InsertedByIPAddr;
        @SerializedName("LastUpdatedByIPAddr")
        private String LastUpdatedByIPAddr;
        @SerializedName("Height")
        private String Height;
        @SerializedName("BloodGroupTextListId")
        private String BloodGroupTextListId;
        /**
         * Kept as text so any leading zeros survive. A numeric field type would drop them.
         */
        @SerializedName("OTP")
        private String OTP;
        @SerializedName("CategoryTextListId")
        private String CategoryTextListId;
        /**
         * Another text flag. A missing key gives null, which differs from any value the server
         * sends, so a null check must come before comparing.
         */
        @SerializedName("IsRejected")
        private String IsRejected;
        @SerializedName("InstituteId")
        private String InstituteId;
        /**
         * IsSingleParent and SingleParentType are read independently. Nothing here requires the
         * type to be present when the flag is set, or absent when it is not.
         */
        @SerializedName("IsSingleParent")
        private String IsSingleParent;
        @SerializedName("SingleParentType")
        private String SingleParentType;
        @SerializedName("StudentMobileNo")
        private String StudentMobileNo;
        @SerializedName("StudentEmailId")
        private String StudentEmailId;
        @SerializedName("PresentSchoolName")
        private String PresentSchoolName;
        @SerializedName("PresentDiv")
        private String PresentDiv;
        @SerializedName("PresentStdTextListId")
        private String PresentStdTextListId;
        /**
         * Stored as raw text. This class converts no date or time values, so parsing and time-zone
         * handling fall to the caller.
         */
        @SerializedName("InterviewDt")
        private String InterviewDt;
        /**
         * IsEverPlayGames and EverPlayGamesText are separate keys. The text can be present or null
         * whatever the flag holds.
         */
        @SerializedName("IsEverPlayGames")
        private String IsEverPlayGames;
        @SerializedName("EverPlayGamesText")
        private String EverPlayGamesText;
        @SerializedName("CourseTime")
        private String CourseTime;
        @SerializedName("StudentQualificationTextListId")
        private String StudentQualificationTextListId;
        @SerializedName("CourseId")
        private String CourseId;
        @SerializedName("CourseLnId")
        private String CourseLnId;
        /**
         * An amount kept as text. A JSON number 1500.50 arrives as the text "1500.50", so a caller
         * can convert it with new BigDecimal to keep every digit exact.
         */
        @SerializedName("CourseFee")
        private String CourseFee;
        @SerializedName("RollNo")
        private String RollNo;
        @SerializedName("GRNo")
        private String GRNo;
        @SerializedName("RecommendByName")
        private String RecommendByName;
        @SerializedName("RecommendByDesignation")
        private String RecommendByDesignation;
        @SerializedName("SubmitFormName")
        private String SubmitFormName;
        @SerializedName("ModeOfTransport")
        private String ModeOfTransport;
        /**
         * SchoolSSC and SchoolHSC are two independent keys, each null when its key is missing.
         */
        @SerializedName("SchoolSSC")
        private String SchoolSSC;
        @SerializedName("SchoolHSC")
        private String SchoolHSC;
        /**
         * The six keys Physics, Chemistry, Biology, English, TotalMark and TotalPer repeat with
         * suffixes Sem1, Sem2 and Sem3, each as a separate field. No total is computed here, so
         * each total is returned as sent.
         */
        @SerializedName("PhysicsSem1")
        private String PhysicsSem1;
        @SerializedName("ChemistrySem1")
        private String ChemistrySem1;
        @SerializedName("BiologySem1")
        private String BiologySem1;
        @SerializedName("EnglishSem1")
        private String EnglishSem1;
        @SerializedName("TotalMarkSem1")
        private String TotalMarkSem1;
        @SerializedName("TotalPerSem1")
        private String TotalPerSem1;
        /**
         * Same six-key group as Sem1, with the Sem2 suffix. Each value is read on its own.
         */
        @SerializedName("PhysicsSem2")
        private String PhysicsSem2;
        @SerializedName("ChemistrySem2")
        private String ChemistrySem2;
        @SerializedName("BiologySem2")
        private String BiologySem2;
        @SerializedName("EnglishSem2")
        private String EnglishSem2;
        @SerializedName("TotalMarkSem2")
        private String TotalMarkSem2;
        @SerializedName("TotalPerSem2")
        private String TotalPerSem2;
        /**
         * Same six-key group with the Sem3 suffix. A record may carry one group and leave the
         * others null.
         */
        @SerializedName("PhysicsSem3")
        private String PhysicsSem3;
        @SerializedName("ChemistrySem3")
        private String ChemistrySem3;
        @SerializedName("BiologySem3")
        private String BiologySem3;
        @SerializedName("EnglishSem3")
        private String EnglishSem3;
        @SerializedName("TotalMarkSem3")
        private String TotalMarkSem3;
        @SerializedName("TotalPerSem3")
        private String TotalPerSem3;
        /**
         * Returned as sent. This class derives nothing from the three TotalPer values.
         */
        @SerializedName("AvgPerOf3Sem")
        private String AvgPerOf3Sem;
        /**
         * The key is matched exactly as written here. Its spelling must match the server's key,
         * not other names in this program.
         */
        @SerializedName("SivamDesignationTextListId")
        private String SivamDesignationTextListId;
        @SerializedName("ReferenceFrom")
        private String ReferenceFrom;
        /**
         * Distinct from StudentUId, which differs by one letter. Gson fills each from its own key
         * only.
         */
        @SerializedName("StudentId")
        private String StudentId;
        @SerializedName("InterviewMarks")
        private String InterviewMarks;
        /**
         * Any field added after this one needs an annotation value no other field uses. Gson
         * rejects a class in which two fields declare the same JSON name, throwing as soon as it
         * builds the adapter for this type.
         */
        @SerializedName("RecommendByMobileNo")
        private String RecommendByMobileNo;

        /**
         * Getters return the stored value with no default, so each returns null for a key the
         * record lacked. None of them trims, converts or validates the value.
         */
        public String getApplicationId() {
            return ApplicationId;
        }

        /**
         * Gson does not call setters; it writes the fields directly by reflection. Setters serve
         * code that builds or edits records, and on serialization Gson writes each non-null field
         * under its annotated key and omits null ones by default.
         */
        public void setApplicationId(String ApplicationId) {
            this.ApplicationId = ApplicationId;
        }

        public String getNo() {
            return No;
        }

        /**
         * The parameter has the same name as the field, so the this. qualifier is what makes the
         * assignment reach the field. Without it, the parameter would be assigned to itself and
         * the field would stay unchanged.
         */
        public void setNo(String No) {
            this.No = No;
        }

        public String getDt() {
            return Dt;
        }

        public void setDt(String Dt) {
            this.Dt = Dt;
        }

        public String getAcademicYearId() {
            return AcademicYearId;
        }

        public void setAcademicYearId(String AcademicYearId) {
            this.AcademicYearId = AcademicYearId;
        }

        public String getMediumTextListId() {
            return MediumTextListId;
        }

        public void setMediumTextListId(String MediumTextListId) {
            this.MediumTextListId = MediumTextListId;
        }

        public String getApplicationOfferingStdId() {
            return ApplicationOfferingStdId;
        }

        public void setApplicationOfferingStdId(String ApplicationOfferingStdId) {
            this.ApplicationOfferingStdId = ApplicationOfferingStdId;
        }

        /**
         * Returns the exact text received, so any grouping spaces or leading zeros the server
         * sends are kept.
         */
        public String getAdharCardNo() {
            return AdharCardNo;
        }

        public void setAdharCardNo(String AdharCardNo) {
            this.AdharCardNo = AdharCardNo;
        }

        public String getSurname() {
            return Surname;
        }

        public void setSurname(String Surname) {
            this.Surname = Surname;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getStudentUId() {
            return StudentUId;
        }

        public void setStudentUId(String StudentUId) {
            this.StudentUId = StudentUId;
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

        public String getSiblingStudentId() {
            return SiblingStudentId;
        }

        public void setSiblingStudentId(String SiblingStudentId) {
            this.SiblingStudentId = SiblingStudentId;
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

        public String getGenderTextListId() {
            return GenderTextListId;
        }

        public void setGenderTextListId(String GenderTextListId) {
            this.GenderTextListId = GenderTextListId;
        }

        public String getReligionTextListId() {
            return ReligionTextListId;
        }

        public void setReligionTextListId(String ReligionTextListId) {
            this.ReligionTextListId = ReligionTextListId;
        }

        public String getCasteTextListId() {
            return CasteTextListId;
        }

        public void setCasteTextListId(String CasteTextListId) {
            this.CasteTextListId = CasteTextListId;
        }

        public String getSubCaste() {
            return SubCaste;
        }

        public void setSubCaste(String SubCaste) {
            this.SubCaste = SubCaste;
        }

        public String getStreetAddress() {
            return StreetAddress;
        }

        public void setStreetAddress(String StreetAddress) {
            this.StreetAddress = StreetAddress;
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

        /**
         * Returns text. Treating it as a number would drop a leading zero, so comparisons should
         * use the string.
         */
        public String getPincode() {
            return Pincode;
        }

        public void setPincode(String Pincode) {
            this.Pincode = Pincode;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }

        public String getDisAbltTextListId() {
            return DisAbltTextListId;
        }

        public void setDisAbltTextListId(String DisAbltTextListId) {
            this.DisAbltTextListId = DisAbltTextListId;
        }

        /**
         * Returns text such as "4", not an int. Converting it needs a null and empty check first.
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

        /**
         * Renaming an accessor changes only its callers. Parsing depends on the annotation value,
         * not on getter or setter names.
         */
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

        public String getPaymentGatewayRefNo() {
            return PaymentGatewayRefNo;
        }

        public void setPaymentGatewayRefNo(String PaymentGatewayRefNo) {
            this.PaymentGatewayRefNo = PaymentGatewayRefNo;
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

        public String getInsertedOn() {
            return InsertedOn;
        }

        /**
         * Stored as text exactly as given. Nothing here checks that it is earlier than
         * LastUpdatedOn.
         */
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

        public String getHeight() {
            return Height;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public String getBloodGroupTextListId() {
            return BloodGroupTextListId;
        }

        public void setBloodGroupTextListId(String BloodGroupTextListId) {
            this.BloodGroupTextListId = BloodGroupTextListId;
        }

        public String getOTP() {
            return OTP;
        }

        public void setOTP(String OTP) {
            this.OTP = OTP;
        }

        public String getCategoryTextListId() {
            return CategoryTextListId;
        }

        public void setCategoryTextListId(String CategoryTextListId) {
            this.CategoryTextListId = CategoryTextListId;
        }

        /**
         * Returns null when the key was absent. For example, a check written as
         * getIsRejected().equals("1") throws NullPointerException on such a record, while
         * "1".equals(getIsRejected()) returns false.
         */
        public String getIsRejected() {
            return IsRejected;
        }

        public void setIsRejected(String IsRejected) {
            this.IsRejected = IsRejected;
        }

        public String getInstituteId() {
            return InstituteId;
        }

        public void setInstituteId(String InstituteId) {
            this.InstituteId = InstituteId;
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

        public String getStudentMobileNo() {
            return StudentMobileNo;
        }

        public void setStudentMobileNo(String StudentMobileNo) {
            this.StudentMobileNo = StudentMobileNo;
        }

        public String getStudentEmailId() {
            return StudentEmailId;
        }

        public void setStudentEmailId(String StudentEmailId) {
            this.StudentEmailId = StudentEmailId;
        }

        public String getPresentSchoolName() {
            return PresentSchoolName;
        }

        public void setPresentSchoolName(String PresentSchoolName) {
            this.PresentSchoolName = PresentSchoolName;
        }

        public String getPresentDiv() {
            return PresentDiv;
        }

        public void setPresentDiv(String PresentDiv) {
            this.PresentDiv = PresentDiv;
        }

        public String getPresentStdTextListId() {
            return PresentStdTextListId;
        }

        public void setPresentStdTextListId(String PresentStdTextListId) {
            this.PresentStdTextListId = PresentStdTextListId;
        }

        public String getInterviewDt() {
            return InterviewDt;
        }

        public void setInterviewDt(String InterviewDt) {
            this.InterviewDt = InterviewDt;
        }

        public String getIsEverPlayGames() {
            return IsEverPlayGames;
        }

        public void setIsEverPlayGames(String IsEverPlayGames) {
            this.IsEverPlayGames = IsEverPlayGames;
        }

        public String getEverPlayGamesText() {
            return EverPlayGamesText;
        }

        public void setEverPlayGamesText(String EverPlayGamesText) {
            this.EverPlayGamesText = EverPlayGamesText;
        }

        public String getCourseTime() {
            return CourseTime;
        }

        public void setCourseTime(String CourseTime) {
            this.CourseTime = CourseTime;
        }

        public String getStudentQualificationTextListId() {
            return StudentQualificationTextListId;
        }

        public void setStudentQualificationTextListId(String StudentQualificationTextListId) {
            this.StudentQualificationTextListId = StudentQualificationTextListId;
        }

        public String getCourseId() {
            return CourseId;
        }

        public void setCourseId(String CourseId) {
            this.CourseId = CourseId;
        }

        public String getCourseLnId() {
            return CourseLnId;
        }

        public void setCourseLnId(String CourseLnId) {
            this.CourseLnId = CourseLnId;
        }

        /**
         * Returns the literal text of the amount. For example, "1500.50" and "1500.5" are
         * different strings even though they are equal amounts.
         */
        public String getCourseFee() {
            return CourseFee;
        }

        public void setCourseFee(String CourseFee) {
            this.CourseFee = CourseFee;
        }

        public String getRollNo() {
            return RollNo;
        }

        public void setRollNo(String RollNo) {
            this.RollNo = RollNo;
        }

        public String getGRNo() {
            return GRNo;
        }

        public void setGRNo(String GRNo) {
            this.GRNo = GRNo;
        }

        public String getRecommendByName() {
            return RecommendByName;
        }

        public void setRecommendByName(String RecommendByName) {
            this.RecommendByName = RecommendByName;
        }

        public String getRecommendByDesignation() {
            return RecommendByDesignation;
        }

        public void setRecommendByDesignation(String RecommendByDesignation) {
            this.RecommendByDesignation = RecommendByDesignation;
        }

        public String getSubmitFormName() {
            return SubmitFormName;
        }

        public void setSubmitFormName(String SubmitFormName) {
            this.SubmitFormName = SubmitFormName;
        }

        public String getModeOfTransport() {
            return ModeOfTransport;
        }

        public void setModeOfTransport(String ModeOfTransport) {
            this.ModeOfTransport = ModeOfTransport;
        }

        public String getSchoolSSC() {
            return SchoolSSC;
        }

        public void setSchoolSSC(String SchoolSSC) {
            this.SchoolSSC = SchoolSSC;
        }

        public String getSchoolHSC() {
            return SchoolHSC;
        }

        public void setSchoolHSC(String SchoolHSC) {
            this.SchoolHSC = SchoolHSC;
        }

        public String getPhysicsSem1() {
            return PhysicsSem1;
        }

        public void setPhysicsSem1(String PhysicsSem1) {
            this.PhysicsSem1 = PhysicsSem1;
        }

        public String getChemistrySem1() {
            return ChemistrySem1;
        }

        public void setChemistrySem1(String ChemistrySem1) {
            this.ChemistrySem1 = ChemistrySem1;
        }

        public String getBiologySem1() {
            return BiologySem1;
        }

        public void setBiologySem1(String BiologySem1) {
            this.BiologySem1 = BiologySem1;
        }

        public String getEnglishSem1() {
            return EnglishSem1;
        }

        public void setEnglishSem1(String EnglishSem1) {
            this.EnglishSem1 = EnglishSem1;
        }

        /**
         * Returns the server's total unchanged. For example, with PhysicsSem1 "70", ChemistrySem1
         * "65", BiologySem1 "80" and EnglishSem1 "75", the parts add to 290, yet this returns
         * whatever TotalMarkSem1 holds, even if it differs.
         */
        public String getTotalMarkSem1() {
            return TotalMarkSem1;
        }

        public void setTotalMarkSem1(String TotalMarkSem1) {
            this.TotalMarkSem1 = TotalMarkSem1;
        }

        /**
         * Double.parseDouble on the result turns "72.5" into 72.5, but throws
         * NumberFormatException on "" and NullPointerException on null.
         */
        public String getTotalPerSem1() {
            return TotalPerSem1;
        }

        public void setTotalPerSem1(String TotalPerSem1) {
            this.TotalPerSem1 = TotalPerSem1;
        }

        public String getPhysicsSem2() {
            return PhysicsSem2;
        }

        public void setPhysicsSem2(String PhysicsSem2) {
            this.PhysicsSem2 = PhysicsSem2;
        }

        public String getChemistrySem2() {
            return ChemistrySem2;
        }

        public void setChemistrySem2(String ChemistrySem2) {
            this.ChemistrySem2 = ChemistrySem2;
        }

        public String getBiologySem2() {
            return BiologySem2;
        }

        public void setBiologySem2(String BiologySem2) {
            this.BiologySem2 = BiologySem2;
        }

        public String getEnglishSem2() {
            return EnglishSem2;
        }

        public void setEnglishSem2(String EnglishSem2) {
            this.EnglishSem2 = EnglishSem2;
        }

        public String getTotalMarkSem2() {
            return TotalMarkSem2;
        }

        public void setTotalMarkSem2(String TotalMarkSem2) {
            this.TotalMarkSem2 = TotalMarkSem2;
        }

        public String getTotalPerSem2() {
            return TotalPerSem2;
        }

        public void setTotalPerSem2(String TotalPerSem2) {
            this.TotalPerSem2 = TotalPerSem2;
        }

        public String getPhysicsSem3() {
            return PhysicsSem3;
        }

        public void setPhysicsSem3(String PhysicsSem3) {
            this.PhysicsSem3 = PhysicsSem3;
        }

        public String getChemistrySem3() {
            return ChemistrySem3;
        }

        public void setChemistrySem3(String ChemistrySem3) {
            this.ChemistrySem3 = ChemistrySem3;
        }

        public String getBiologySem3() {
            return BiologySem3;
        }

        public void setBiologySem3(String BiologySem3) {
            this.BiologySem3 = BiologySem3;
        }

        public String getEnglishSem3() {
            return EnglishSem3;
        }

        public void setEnglishSem3(String EnglishSem3) {
            this.EnglishSem3 = EnglishSem3;
        }

        public String getTotalMarkSem3() {
            return TotalMarkSem3;
        }

        /**
         * Sets only this field. The matching TotalPerSem3 and AvgPerOf3Sem values are not
         * recomputed, so they keep whatever they held before.
         */
        public void setTotalMarkSem3(String TotalMarkSem3) {
            this.TotalMarkSem3 = TotalMarkSem3;
        }

        public String getTotalPerSem3() {
            return TotalPerSem3;
        }

        public void setTotalPerSem3(String TotalPerSem3) {
            this.TotalPerSem3 = TotalPerSem3;
        }

        /**
         * Returned exactly as sent. Averaging the three TotalPer values here would need each of
         * them parsed and checked for null first.
         */
        public String getAvgPerOf3Sem() {
            return AvgPerOf3Sem;
        }

        public void setAvgPerOf3Sem(String AvgPerOf3Sem) {
            this.AvgPerOf3Sem = AvgPerOf3Sem;
        }

        public String getSivamDesignationTextListId() {
            return SivamDesignationTextListId;
        }

        public void setSivamDesignationTextListId(String SivamDesignationTextListId) {
            this.SivamDesignationTextListId = SivamDesignationTextListId;
        }

        public String getReferenceFrom() {
            return ReferenceFrom;
        }

        public void setReferenceFrom(String ReferenceFrom) {
            this.ReferenceFrom = ReferenceFrom;
        }

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String StudentId) {
            this.StudentId = StudentId;
        }

        /**
         * Text like every other value here. For example, a JSON number 18 arrives as "18", and a
         * missing key leaves null.
         */
        public String getInterviewMarks() {
            return InterviewMarks;
        }

        public void setInterviewMarks(String InterviewMarks) {
            this.InterviewMarks = InterviewMarks;
        }

        public String getRecommendByMobileNo() {
            return RecommendByMobileNo;
        }

        /**
         * Last setter of the record. Like the others, it stores the reference as given and returns
         * nothing.
         */
        public void setRecommendByMobileNo(String RecommendByMobileNo) {
            this.RecommendByMobileNo = RecommendByMobileNo;
        }
    }
}
