/*
 * Wires each view field of a ParentsDetails target to its widget in a layout, and later clears
 * those references. ButterKnife calls bind with a Finder, a source (an activity, view or dialog)
 * and the target. Each line looks up one view by its R.id, casts it to the field's declared type
 * and stores it. unbind sets the same fields to null so the target stops holding views. bind must
 * run before the target reads any of these fields, and unbind only after it is done with them.
 */
package com.galvevia;

/**
 * The type parameter lets any subclass of ParentsDetails use this binder, since it only reaches
 * fields that the subclass inherits.
 */
public class ParentsDetails$$ViewBinder<T extends com.galvevia.ParentsDetails> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking one of these ids stops binding with an
   * exception carrying that field's description string. Fields assigned before that point stay
   * set. Each castView call casts to the field's type and reports the same description if the
   * widget is of another class.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    // Father's inputs come first. Order matters only in that a missing earlier id stops every
    // later field from being bound.
    target.fathersAdharCardNoEt = finder.castView(finder.findRequiredView(source, R.id.fathersAdharCardNoEt, "field 'fathersAdharCardNoEt'"), R.id.fathersAdharCardNoEt, "field 'fathersAdharCardNoEt'");
    target.fathersNameEt = finder.castView(finder.findRequiredView(source, R.id.fathersNameEt, "field 'fathersNameEt'"), R.id.fathersNameEt, "field 'fathersNameEt'");
    // Spinner fields are cast the same way as the text fields, because castView takes its type
    // from the field being assigned. Changing a field's declared type in ParentsDetails changes
    // what this line casts to.
    target.FqualificationSpinner = finder.castView(finder.findRequiredView(source, R.id.FqualificationSpinner, "field 'FqualificationSpinner'"), R.id.FqualificationSpinner, "field 'FqualificationSpinner'");
    target.fatherOccupationSpinner = finder.castView(finder.findRequiredView(source, R.id.fatherOccupationSpinner, "field 'fatherOccupationSpinner'"), R.id.fatherOccupationSpinner, "field 'fatherOccupationSpinner'");
    target.fathersCompanyNameEt = finder.castView(finder.findRequiredView(source, R.id.fathersCompanyNameEt, "field 'fathersCompanyNameEt'"), R.id.fathersCompanyNameEt, "field 'fathersCompanyNameEt'");
    target.fathersCompanyAddressEt = finder.castView(finder.findRequiredView(source, R.id.fathersCompanyAddressEt, "field 'fathersCompanyAddressEt'"), R.id.fathersCompanyAddressEt, "field 'fathersCompanyAddressEt'");
    target.fathersYearlyIncomeEt = finder.castView(finder.findRequiredView(source, R.id.fathersYearlyIncomeEt, "field 'fathersYearlyIncomeEt'"), R.id.fathersYearlyIncomeEt, "field 'fathersYearlyIncomeEt'");
    target.fathersDateOfBirthEt = finder.castView(finder.findRequiredView(source, R.id.fathersDateOfBirthEt, "field 'fathersDateOfBirthEt'"), R.id.fathersDateOfBirthEt, "field 'fathersDateOfBirthEt'");
    target.fatherPanCardNoEt = finder.castView(finder.findRequiredView(source, R.id.fatherPanCardNoEt, "field 'fatherPanCardNoEt'"), R.id.fatherPanCardNoEt, "field 'fatherPanCardNoEt'");
    target.fatherEmailIdEt = finder.castView(finder.findRequiredView(source, R.id.fatherEmailIdEt, "field 'fatherEmailIdEt'"), R.id.fatherEmailIdEt, "field 'fatherEmailIdEt'");
    target.mothersAdharCardNoEt = finder.castView(finder.findRequiredView(source, R.id.mothersAdharCardNoEt, "field 'mothersAdharCardNoEt'"), R.id.mothersAdharCardNoEt, "field 'mothersAdharCardNoEt'");
    target.mothersNameEt = finder.castView(finder.findRequiredView(source, R.id.mothersNameEt, "field 'mothersNameEt'"), R.id.mothersNameEt, "field 'mothersNameEt'");
    target.MqualificationSpinner = finder.castView(finder.findRequiredView(source, R.id.MqualificationSpinner, "field 'MqualificationSpinner'"), R.id.MqualificationSpinner, "field 'MqualificationSpinner'");
    // The id and the field are both spelled motherOccupationSpineer. Renaming only one side stops
    // this line from compiling, since the R.id constant and the field must both exist under this
    // spelling.
    target.motherOccupationSpineer = finder.castView(finder.findRequiredView(source, R.id.motherOccupationSpineer, "field 'motherOccupationSpineer'"), R.id.motherOccupationSpineer, "field 'motherOccupationSpineer'");
    target.mothersCompanyNameEt = finder.castView(finder.findRequiredView(source, R.id.mothersCompanyNameEt, "field 'mothersCompanyNameEt'"), R.id.mothersCompanyNameEt, "field 'mothersCompanyNameEt'");
    target.MothersCompanyAddressEt = finder.castView(finder.findRequiredView(source, R.id.MothersCompanyAddressEt, "field 'MothersCompanyAddressEt'"), R.id.MothersCompanyAddressEt, "field 'MothersCompanyAddressEt'");
    target.MothersYearlyIncomeEt = finder.castView(finder.findRequiredView(source, R.id.MothersYearlyIncomeEt, "field 'MothersYearlyIncomeEt'"), R.id.MothersYearlyIncomeEt, "field 'MothersYearlyIncomeEt'");
    target.MothersDateOfBirthEt = finder.castView(finder.findRequiredView(source, R.id.MothersDateOfBirthEt, "field 'MothersDateOfBirthEt'"), R.id.MothersDateOfBirthEt, "field 'MothersDateOfBirthEt'");
    target.MotherPanCardNoEt = finder.castView(finder.findRequiredView(source, R.id.MotherPanCardNoEt, "field 'MotherPanCardNoEt'"), R.id.MotherPanCardNoEt, "field 'MotherPanCardNoEt'");
    target.MotherEmailIdEt = finder.castView(finder.findRequiredView(source, R.id.MotherEmailIdEt, "field 'MotherEmailIdEt'"), R.id.MotherEmailIdEt, "field 'MotherEmailIdEt'");
    target.mAllumniId = finder.castView(finder.findRequiredView(source, R.id.mAllumniId, "field 'mAllumniId'"), R.id.mAllumniId, "field 'mAllumniId'");
    target.fAllumniId = finder.castView(finder.findRequiredView(source, R.id.fAllumniId, "field 'fAllumniId'"), R.id.fAllumniId, "field 'fAllumniId'");
    target.fathersOtherOccupation = finder.castView(finder.findRequiredView(source, R.id.fathersOtherOccupation, "field 'fathersOtherOccupation'"), R.id.fathersOtherOccupation, "field 'fathersOtherOccupation'");
    target.mothersOtherOccupation = finder.castView(finder.findRequiredView(source, R.id.mothersOtherOccupation, "field 'mothersOtherOccupation'"), R.id.mothersOtherOccupation, "field 'mothersOtherOccupation'");
    target.fOtherOccupationLn = finder.castView(finder.findRequiredView(source, R.id.fOtherOccupationLn, "field 'fOtherOccupationLn'"), R.id.fOtherOccupationLn, "field 'fOtherOccupationLn'");
    target.mOtherOccupationLn = finder.castView(finder.findRequiredView(source, R.id.mOtherOccupationLn, "field 'mOtherOccupationLn'"), R.id.mOtherOccupationLn, "field 'mOtherOccupationLn'");
    // The submit control is bound like any other view, and this binder attaches no click handling
    // to it, so any listener must be set by ParentsDetails itself.
    target.parentDetailsSubmit = finder.castView(finder.findRequiredView(source, R.id.parentDetailsSubmit, "field 'parentDetailsSubmit'"), R.id.parentDetailsSubmit, "field 'parentDetailsSubmit'");
    // The four counter views and the two profile images below are required as well, so a layout
    // without them cannot be bound by this binder.
    target.fLengthCounter = finder.castView(finder.findRequiredView(source, R.id.fLengthCounter, "field 'fLengthCounter'"), R.id.fLengthCounter, "field 'fLengthCounter'");
    target.mLengthCounter = finder.castView(finder.findRequiredView(source, R.id.mLengthCounter, "field 'mLengthCounter'"), R.id.mLengthCounter, "field 'mLengthCounter'");
    target.fPanLengthCounter = finder.castView(finder.findRequiredView(source, R.id.fPanLengthCounter, "field 'fPanLengthCounter'"), R.id.fPanLengthCounter, "field 'fPanLengthCounter'");
    target.mPanLengthCounter = finder.castView(finder.findRequiredView(source, R.id.mPanLengthCounter, "field 'mPanLengthCounter'"), R.id.mPanLengthCounter, "field 'mPanLengthCounter'");
    target.fatherProfileIMage = finder.castView(finder.findRequiredView(source, R.id.fatherProfileIMage, "field 'fatherProfileIMage'"), R.id.fatherProfileIMage, "field 'fatherProfileIMage'");
    target.motherProfileIMage = finder.castView(finder.findRequiredView(source, R.id.motherProfileIMage, "field 'motherProfileIMage'"), R.id.motherProfileIMage, "field 'motherProfileIMage'");
  }

  /**
   * Clears all 33 fields that bind assigns, in the same order. Any field added to bind must also
   * be nulled here, or the target keeps a view reference after unbind.
   */
  @Override public void unbind(T target) {
    target.fathersAdharCardNoEt = null;
    target.fathersNameEt = null;
    target.FqualificationSpinner = null;
    target.fatherOccupationSpinner = null;
    target.fathersCompanyNameEt = null;
    target.fathersCompanyAddressEt = null;
    target.fathersYearlyIncomeEt = null;
    target.fathersDateOfBirthEt = null;
    target.fatherPanCardNoEt = null;
    target.fatherEmailIdEt = null;
    target.mothersAdharCardNoEt = null;
    target.mothersNameEt = null;
    target.MqualificationSpinner = null;
    target.motherOccupationSpineer = null;
    target.mothersCompanyNameEt = null;
    target.MothersCompanyAddressEt = null;
    target.MothersYearlyIncomeEt = null;
    target.MothersDateOfBirthEt = null;
    target.MotherPanCardNoEt = null;
    target.MotherEmailIdEt = null;
    target.mAllumniId = null;
    target.fAllumniId = null;
    target.fathersOtherOccupation = null;
    target.mothersOtherOccupation = null;
    target.fOtherOccupationLn = null;
    target.mOtherOccupationLn = null;
    target.parentDetailsSubmit = null;
    target.fLengthCounter = null;
    target.mLengthCounter = null;
    target.fPanLengthCounter = null;
    target.mPanLengthCounter = null;
    target.fatherProfileIMage = null;
    target.motherProfileIMage = null;
  }
}
