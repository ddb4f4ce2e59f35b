;; The Scheme definitions that code compiled from GlueLog calls.
;; An answer is a tuple, a list of values; a result is the list of its answers.

;; One answer.
(define (unit x) (list x))

;; No answer.
(define (fail) '())

;; Calls proc on each answer and appends the results. A tuple's values are proc's arguments;
;; a lambda with no parameters is compiled with one, dummy, which gets the empty tuple.
(define (bind answers proc)
  (if (null? answers)
      '()
      (append (let ((answer (car answers)))
                (if (null? answer) (proc answer) (apply proc answer)))
              (bind (cdr answers) proc))))

;; The answers of all alternatives, in order.
(define (choice . alternatives) (apply append alternatives))
