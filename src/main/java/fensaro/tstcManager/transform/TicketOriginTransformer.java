/*
 * Maps yearly ticket types into a Getticketchannel, marked successful, with one Channel per input
 * entry in the same order. Each Channel carries the entry's name as its type and its percentage
 * string unchanged.
 */
package fensaro.tstcManager.transform;

import fensaro.tstcManager.bean.Getticketchannel;
import fensaro.tstcManager.bean.YearTicketsType;

import java.util.ArrayList;
import java.util.List;

public class TicketOriginTransformer implements BeanTransform<YearTicketsType, Getticketchannel> {
  @Override
  public Getticketchannel tranform(YearTicketsType ticketsType) {

    // ticketsType itself must be non-null; only its result list is null-checked below.
    List<YearTicketsType.YearTicketsTypeResultBean> list = ticketsType.getYearTicketsTypeResult();

    Getticketchannel getticketchannel = new Getticketchannel();
    Getticketchannel.TicketchannelResult getticketchannelResult = new Getticketchannel.TicketchannelResult();
    getticketchannelResult.setResponse(true);
    getticketchannelResult.setResponseMsg("获取成功");


    List<Getticketchannel.TicketchannelResult.Channel> channels = new ArrayList<>();
    // A null list gives an empty channel list rather than null.
    if (list != null){
        for (int i =0; i < list.size(); i++){
          YearTicketsType.YearTicketsTypeResultBean bean = list.get(i);

            String name = bean.getName();
            String percentage = bean.getPercentage();
            Getticketchannel.TicketchannelResult.Channel channel = new Getticketchannel.TicketchannelResult.Channel();
            channel.setType(name);
            channel.setPercent(percentage);

            channels.add(channel);
        }
    }


    // Only the channel list is set here, whereas TicketChannelTransformer fills the source list of
    // the same result type.
    getticketchannelResult.setChannel(channels);
    getticketchannel.setGetticketchannelResult(getticketchannelResult);

    return getticketchannel;
  }

}
