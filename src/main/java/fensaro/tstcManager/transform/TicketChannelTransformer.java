/*
 * Turns yearly ticket sales by channel into a Getticketchannel, marked successful, holding exactly
 * two Source entries. Each entry is built from the name and percentage of the first and second
 * result rows in that order, and any further rows are ignored.
 */
package fensaro.tstcManager.transform;

import fensaro.tstcManager.bean.Getticketchannel;
import fensaro.tstcManager.bean.YearTicketsSales;

import java.util.ArrayList;
import java.util.List;

public class TicketChannelTransformer implements BeanTransform<YearTicketsSales, Getticketchannel> {

  @Override
  public Getticketchannel tranform(YearTicketsSales yearTicketsSales) {
    // Indexes 0 and 1 are read directly, so the list must be non-null with at least two entries;
    // otherwise get throws IndexOutOfBoundsException.
    List<YearTicketsSales.YearTicketsSalesResultBean> resultList = yearTicketsSales.getYearTicketsSalesResult();
    YearTicketsSales.YearTicketsSalesResultBean first = resultList.get(0);
    YearTicketsSales.YearTicketsSalesResultBean second = resultList.get(1);

    Getticketchannel result = new Getticketchannel();
    Getticketchannel.TicketchannelResult ticketchannelResult = new Getticketchannel.TicketchannelResult();
    ticketchannelResult.setResponse(true);
    ticketchannelResult.setResponseMsg("获取成功");


    Getticketchannel.TicketchannelResult.Source source_1 = new Getticketchannel.TicketchannelResult.Source();
    source_1.setType(first.getName());
    // The percentage string is copied through without parsing or formatting.
    source_1.setPercent(first.getPercentage());
    Getticketchannel.TicketchannelResult.Source source_2 = new Getticketchannel.TicketchannelResult.Source();
    source_2.setType(second.getName());
    source_2.setPercent(second.getPercentage());

    List<Getticketchannel.TicketchannelResult.Source> list = new ArrayList<>();
    list.add(source_1);
    list.add(source_2);

    // Only the source list is filled; the channel list of the same result type is left untouched.
    ticketchannelResult.setSource(list);

    result.setGetticketchannelResult(ticketchannelResult);

    return result;
  }
}
