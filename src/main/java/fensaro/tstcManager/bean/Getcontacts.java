/*
 * Wraps a ContactsResult holding a success flag, a message and a list of Info contacts; toString
 * on the outer object prints the result, which in turn prints the list through List.toString.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class Getcontacts implements Serializable {
    private ContactsResult GetcontactsResult;

    public ContactsResult getGetcontactsResult() {
        return GetcontactsResult;
    }

    public void setGetcontactsResult(ContactsResult getcontactsResult) {
        GetcontactsResult = getcontactsResult;
    }

    @Override
    public String toString() {
        return "Getcontacts [GetcontactsResult=" + GetcontactsResult + "]";
    }

    /**
     * Non-static inner class, so Java code creating one needs an enclosing Getcontacts instance.
     */
    public class ContactsResult implements Serializable {
        /**
         * Primitive boolean, so an unset flag and an explicit false look the same.
         */
        private boolean Response;
        private String ResponseMsg;
        private List<Info> contacts;

        public boolean isResponse() {
            return Response;
        }

        public void setResponse(boolean response) {
            Response = response;
        }

        public String getResponseMsg() {
            return ResponseMsg;
        }

        public void setResponseMsg(String responseMsg) {
            ResponseMsg = responseMsg;
        }

        public List<Info> getContacts() {
            return contacts;
        }

        public void setContacts(List<Info> contacts) {
            this.contacts = contacts;
        }

        @Override
        public String toString() {
            return "ContactsResult [Response=" + Response + ", ResponseMsg=" + ResponseMsg + ", contacts=" + contacts
                    + "]";
        }
    }

}
