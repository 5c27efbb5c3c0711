/*
 * Holds a list of named entries, each with an int CountIdentity. The class enforces no length or
 * order on the list: it holds as many entries as the setter receives, in the order given, and any
 * cut to ten is up to the caller.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class TopTenIdentity {
    private List<TopTenIdentityResultBean> TopTenIdentityResult;

    public List<TopTenIdentityResultBean> getTopTenIdentityResult() {
        return TopTenIdentityResult;
    }

    public void setTopTenIdentityResult(List<TopTenIdentityResultBean> TopTenIdentityResult) {
        this.TopTenIdentityResult = TopTenIdentityResult;
    }

    public static class TopTenIdentityResultBean {
        private int CountIdentity;
        private String Name;

        public int getCountIdentity() {
            return CountIdentity;
        }

        public void setCountIdentity(int CountIdentity) {
            this.CountIdentity = CountIdentity;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
