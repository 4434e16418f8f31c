/*
 * Parcelable model of a company record: registration strings, three long timestamps, an id, lists
 * of branches, investors and staff, and score, icon and warning strings. writeToParcel and the
 * Parcel constructor move every field in declaration order. CREATOR lets Android rebuild companies
 * from a Parcel.
 */
package com.bralerio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompanyMo extends BaseMo implements Parcelable {

    public String base;
    public String businessScope;
    public String companyOrgType;
    public long estiblishTime;
    public long fromTime;
    public long toTime;
    public int id;
    public String industry;
    public String legalPersonName;
    public String name;
    public String objectId;
    public String orgApprovedInstitute;
    public String orgNumber;
    public String regCapital;
    public String regInstitute;
    public String regLocation;
    public String regNumber;
    public String regStatus;
    public List<BranchMo> branchList;
    public List<InvestorMo> investList;
    public List<InvestorMo> investorList;
    public List<StaffMo> staffList;
    public String competiveScore;
    public String iconUrl;
    public String warningInfo;
    public String warningLost;

    @Override
    public int describeContents() {
        // Zero because nothing written here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written in declaration order and must be read back in the same order with
        // the matching call: readLong for the three timestamps and readInt for id. A mismatch
        // shifts every later value.
        dest.writeString(this.base);
        dest.writeString(this.businessScope);
        dest.writeString(this.companyOrgType);
        dest.writeLong(this.estiblishTime);
        dest.writeLong(this.fromTime);
        dest.writeLong(this.toTime);
        dest.writeInt(this.id);
        dest.writeString(this.industry);
        dest.writeString(this.legalPersonName);
        dest.writeString(this.name);
        dest.writeString(this.objectId);
        dest.writeString(this.orgApprovedInstitute);
        dest.writeString(this.orgNumber);
        dest.writeString(this.regCapital);
        dest.writeString(this.regInstitute);
        dest.writeString(this.regLocation);
        dest.writeString(this.regNumber);
        dest.writeString(this.regStatus);
        // Each list is written as its size followed by its elements, or -1 when null. The
        // constructor rebuilds it with the element type's CREATOR.
        dest.writeTypedList(this.branchList);
        dest.writeTypedList(this.investList);
        // investList and investorList share the InvestorMo type. Swapping their order on only one
        // side would raise no error but would silently exchange the two lists.
        dest.writeTypedList(this.investorList);
        dest.writeTypedList(this.staffList);
        dest.writeString(this.competiveScore);
        dest.writeString(this.iconUrl);
        dest.writeString(this.warningInfo);
        dest.writeString(this.warningLost);
    }


    public CompanyMo() {
    }

    protected CompanyMo(Parcel in) {
        this.base = in.readString();
        this.businessScope = in.readString();
        this.companyOrgType = in.readString();
        this.estiblishTime = in.readLong();
        this.fromTime = in.readLong();
        this.toTime = in.readLong();
        this.id = in.readInt();
        this.industry = in.readString();
        this.legalPersonName = in.readString();
        this.name = in.readString();
        this.objectId = in.readString();
        this.orgApprovedInstitute = in.readString();
        this.orgNumber = in.readString();
        this.regCapital = in.readString();
        this.regInstitute = in.readString();
        this.regLocation = in.readString();
        this.regNumber = in.readString();
        this.regStatus = in.readString();
        // The CREATOR passed here must match the type written for that slot; BranchMo, InvestorMo
        // and StaffMo each supply their own.
        this.branchList = in.createTypedArrayList(BranchMo.CREATOR);
        this.investList = in.createTypedArrayList(InvestorMo.CREATOR);
        this.investorList = in.createTypedArrayList(InvestorMo.CREATOR);
        this.staffList = in.createTypedArrayList(StaffMo.CREATOR);
        this.competiveScore = in.readString();
        this.iconUrl = in.readString();
        this.warningInfo = in.readString();
        this.warningLost = in.readString();
    }

    /**
     * Android calls this to rebuild a CompanyMo from a Parcel through the protected constructor.
     */
    public static final Creator<CompanyMo> CREATOR = new Creator<CompanyMo>() {
        @Override
        public CompanyMo createFromParcel(Parcel source) {
            return new CompanyMo(source);
        }

        @Override
        public CompanyMo[] newArray(int size) {
            return new CompanyMo[size];
        }
    };
}
