/*
 * Holds an APIService passed in at construction and exposes no methods.
 */
package dorlara.com.ihnuzarx.vetlist.core.services;

public class DrugService {

    private APIService apiService;

    public DrugService(APIService apiService) {
        this.apiService = apiService;
    }
}
