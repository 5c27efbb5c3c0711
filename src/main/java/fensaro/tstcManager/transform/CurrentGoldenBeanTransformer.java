/*
 * Converts this year's holiday customer counts into a GetGolden result, marked successful, with
 * one Facility per input entry in the same order. Each entry's type becomes the category name and
 * its integer total becomes a string person count.
 */
package fensaro.tstcManager.transform;

import fensaro.tstcManager.bean.GetGolden;
import fensaro.tstcManager.bean.GetHolidayCustomerNumByThisYear;

import java.util.ArrayList;
import java.util.List;

public class CurrentGoldenBeanTransformer implements BeanTransform<GetHolidayCustomerNumByThisYear, GetGolden> {
  @Override
  public GetGolden tranform(GetHolidayCustomerNumByThisYear bean) {
    // The list is iterated without a null check, so both bean and its result list must be
    // non-null.
    List<GetHolidayCustomerNumByThisYear.GetHolidayCustomerNumByThisYearResultBean> list = bean.getGetHolidayCustomerNumByThisYearResult();
    GetGolden result = new GetGolden();

    GetGolden.GetHolidayCustomerNumByConditionResult getHolidayCustomerNumByCondition = new GetGolden.GetHolidayCustomerNumByConditionResult();
    getHolidayCustomerNumByCondition.setResponse(true);
    getHolidayCustomerNumByCondition.setResponseMsg("获取成功");

    List<GetGolden.GetHolidayCustomerNumByConditionResult.Facility> facilitys = new ArrayList<>();

    for (int i = 0; i < list.size(); i++) {

      GetHolidayCustomerNumByThisYear.GetHolidayCustomerNumByThisYearResultBean entry = list.get(i);

      String type = entry.getType();
      int total = entry.getTotal();

      GetGolden.GetHolidayCustomerNumByConditionResult.Facility facility = new GetGolden.GetHolidayCustomerNumByConditionResult.Facility();

      facility.setCatorgName(type);
      // Percent is left null because the input only carries totals.
      facility.setPercent(null);
      // Concatenating with an empty string turns a total of 125 into "125".
      facility.setPersonNums(total + "");

      facilitys.add(facility);
    }

    getHolidayCustomerNumByCondition.setFacility(facilitys);

    result.setGetHolidayCustomerNumByConditionResult(getHolidayCustomerNumByCondition);

    return result;
  }
}
